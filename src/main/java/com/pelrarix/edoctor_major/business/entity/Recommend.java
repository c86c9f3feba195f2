/*
 * Declares an empty serializable entity whose only member is its serialization version.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * The saved feedback.
 */
public class Recommend implements Serializable {

    private static final long serialVersionUID = 1L;
}
