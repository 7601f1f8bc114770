/*
 * Forces a tile view to redraw from scratch by clearing its tiles, invalidating every detail level
 * and requesting a new render.
 */
package com.ixlebex.android.views.behavior;

import com.qozix.tileview.TileView;

public class RefreshTileView {
	private final TileView tileView;

	public RefreshTileView(TileView tileView) {
		this.tileView = tileView;
	}

	public void refresh() {
		tileView.getTileCanvasViewGroup().clear();
		tileView.getDetailLevelManager().invalidateAll();
		tileView.requestRender();
	}
}
