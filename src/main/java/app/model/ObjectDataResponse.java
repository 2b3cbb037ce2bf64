package app.model;

import java.util.Map;

/* A web-service answer whose "data" is one JSON object (read by Gson). */
public class ObjectDataResponse extends MetaResponse {
    public Map<String, Object> data;
}
