/*
 * Serializable holder for one answer record: text fields for identity, type, content and its
 * content type, the ope fields and a creation time kept as a string, plus an int vstate and a
 * boolean play flag. Each setter stores its argument as given and each getter returns it, with no
 * checks or derived values.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

public class Answers implements Serializable {
	
	/**
	 * Kept explicit so compatible field changes do not alter the stream id; changing it makes
	 * previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = -6340927380958380546L;
	private String id;
	private String type;
	private int vstate;
	private String contentType;
	private String content;
	private String opeId;
	private String opeIcon;
	private String opeName;
	private String createTime;
	/**
	 * The accessors are isOnPlay and setOnPlay, so bean-style tools see this property as onPlay.
	 */
	private boolean isOnPlay;
	public boolean isOnPlay() {
		return isOnPlay;
	}
	public void setOnPlay(boolean isOnPlay) {
		this.isOnPlay = isOnPlay;
	}
	public int getVstate() {
		return vstate;
	}
	public void setVstate(int vstate) {
		this.vstate = vstate;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getOpeId() {
		return opeId;
	}
	public void setOpeId(String opeId) {
		this.opeId = opeId;
	}
	public String getOpeIcon() {
		return opeIcon;
	}
	public void setOpeIcon(String opeIcon) {
		this.opeIcon = opeIcon;
	}
	public String getOpeName() {
		return opeName;
	}
	public void setOpeName(String opeName) {
		this.opeName = opeName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
