// Stand-in for Google Play services' map API (not served): only the members this app calls.
// A marker keeps what it was made with; nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {

	private LatLng position;
	private final String title;
	private final String snippet;
	private boolean draggable;

	public Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		draggable = options.draggable;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}
}
