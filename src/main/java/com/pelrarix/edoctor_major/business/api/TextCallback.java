package com.pelrarix.edoctor_major.business.api;

/**
 * A result that arrives as plain text. Error reporting is inherited from BaseListener.
 */
public interface TextCallback extends BaseListener {
    void deliver(String text);
}
