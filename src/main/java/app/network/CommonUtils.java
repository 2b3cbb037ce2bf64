package app.network;

/* Marker interface of the request helpers (the constants interface of the framework's web-service layer). */
public interface CommonUtils {
}
