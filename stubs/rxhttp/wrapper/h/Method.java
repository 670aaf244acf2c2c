package rxhttp.wrapper.h;

/** Stand-in for RxHttp's rxhttp.wrapper.param.Method: the HTTP method of a {@link r}. */
public enum Method {
    /**
     * Only GET and POST exist here, while RxHttp's Method also has HEAD, PUT, PATCH and DELETE.
     */
    GET, POST;

    public boolean isGet() {
        return this == GET;
    }

    public boolean isPost() {
        return this == POST;
    }
}
