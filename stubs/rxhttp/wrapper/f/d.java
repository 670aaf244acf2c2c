package rxhttp.wrapper.f;

import java.io.IOException;

import okhttp3.Response;

/**
 * Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException (obfuscated name {@code d}): a
 * response the parser refused, with the server's code and message.
 */
public class d extends IOException {

    private final String errorCode;
    private final String requestMethod;
    private final String requestUrl;

    public d(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
        this.requestMethod = response == null ? null : response.request().method();
        this.requestUrl = response == null ? null : response.request().url().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code=" + errorCode + " message=" + getMessage()
                + " " + requestMethod + " " + requestUrl;
    }
}
