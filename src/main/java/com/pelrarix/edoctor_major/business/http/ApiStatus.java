/*
 * Immutable pair of an integer code and a message; toString renders both quoted, so code 5 and
 * message ok give {code="5",message="ok"}.
 */
package com.pelrarix.edoctor_major.business.http;

public class ApiStatus {

    private final int code;
    private final String message;

    public ApiStatus(int code, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.format("{code=\"%d\",message=\"%s\"}", code, message);
    }
}
