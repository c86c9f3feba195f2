package com.pelrarix.edoctor_major.business.api;

/**
 * A result that arrives as plain text. Error reporting is inherited from ErrorCallback2.
 */
public interface TextCallback extends ErrorCallback2 {
    void deliver(String text);
}
