package app.model;

import java.util.List;

/* A web-service answer whose "data" is a JSON array (read by Gson). */
public class ArrayDataResponse extends MetaResponse {
    public List<Object> data;
}
