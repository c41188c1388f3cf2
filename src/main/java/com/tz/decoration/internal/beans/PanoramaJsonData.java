/*
 * Gathers one panorama's parsed settings: nested objects for reset, scrolling, inertia,
 * accelerometer, images and camera, a hotspot list, and plain values for url base, type, keep,
 * image colour format and sensorial rotation. Every nested object and the list are created at
 * construction, so each getter returns non-null until a setter stores null. Getters return the
 * live objects and list, so changes made through them change this instance.
 */
package com.tz.decoration.internal.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 全景数据
 *
 */
public class PanoramaJsonData {
	// 解析出来的数据
	private PanoramaJDReset reset = new PanoramaJDReset();
	private PanoramaJDScrolling scrolling = new PanoramaJDScrolling();
	private PanoramaJDInertia inertia = new PanoramaJDInertia();
	private PanoramaJDAccelerometer accelerometer = new PanoramaJDAccelerometer();
	// 图片
	private PanoramaJDImages images = new PanoramaJDImages();
	// 照相机
	private PanoramaJDCamera camera = new PanoramaJDCamera();
	/**
	 * Starts as an empty ArrayList; setHotspots keeps the caller's list reference rather than
	 * copying its elements, so later changes to that list show here.
	 */
	private List<PanoramaJDHotspot> hotspots = new ArrayList<>();
	private String urlBase = "";
	private String type = "";
	/**
	 * Defaults to all; it is a separate field from the keep string in PanoramaJDCamera, which has
	 * a longer default.
	 */
	private String keep = "all";
	/**
	 * The colour format name RGBA8888 is held as a plain string and never parsed or checked here.
	 */
	private String imageColorFormat = "RGBA8888";
	/**
	 * Starts false and is only read and written through the plain accessor pair below.
	 */
	private boolean sensorialRotation = false;

	public PanoramaJsonData() {
	}


	public PanoramaJDAccelerometer getAccelerometer() {
		return accelerometer;
	}

	public PanoramaJDCamera getCamera() {
		return camera;
	}

	public List<PanoramaJDHotspot> getHotspots() {
		return hotspots;
	}

	public String getImageColorFormat() {
		return imageColorFormat;
	}

	public PanoramaJDImages getImages() {
		return images;
	}

	public PanoramaJDInertia getInertia() {
		return inertia;
	}

	public String getKeep() {
		return keep;
	}

	public PanoramaJDReset getReset() {
		return reset;
	}

	public PanoramaJDScrolling getScrolling() {
		return scrolling;
	}

	public String getType() {
		return type;
	}

	public String getUrlBase() {
		return urlBase;
	}

	public boolean isSensorialRotation() {
		return sensorialRotation;
	}

	public void setAccelerometer(PanoramaJDAccelerometer accelerometer) {
		this.accelerometer = accelerometer;
	}

	public void setCamera(PanoramaJDCamera camera) {
		this.camera = camera;
	}

	public void setHotspots(List<PanoramaJDHotspot> hotspots) {
		this.hotspots = hotspots;
	}

	public void setImageColorFormat(String imageColorFormat) {
		this.imageColorFormat = imageColorFormat;
	}

	public void setImages(PanoramaJDImages images) {
		this.images = images;
	}

	public void setInertia(PanoramaJDInertia inertia) {
		this.inertia = inertia;
	}

	public void setKeep(String keep) {
		this.keep = keep;
	}

	public void setReset(PanoramaJDReset reset) {
		this.reset = reset;
	}

	public void setScrolling(PanoramaJDScrolling scrolling) {
		this.scrolling = scrolling;
	}

	public void setSensorialRotation(boolean sensorialRotation) {
		this.sensorialRotation = sensorialRotation;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrlBase(String urlBase) {
		this.urlBase = urlBase;
	}
}
