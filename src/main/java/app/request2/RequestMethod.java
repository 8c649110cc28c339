package app.request2;

/**
 * HTTP method of a gateway request.
 */
public enum RequestMethod {
    GET,
    POST
}
