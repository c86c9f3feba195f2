/*
 * Serializable class with no fields or methods beyond its serialization id.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

public class XGMessage implements Serializable{
	private static final long serialVersionUID = -6189437519518038329L;
}
