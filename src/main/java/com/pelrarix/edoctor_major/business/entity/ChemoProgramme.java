/*
 * Serializable type with no fields beyond its serialVersionUID.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * The saved programme.
 */
public class ChemoProgramme implements Serializable {

    private static final long serialVersionUID = 1L;
}
