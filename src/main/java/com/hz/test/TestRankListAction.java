/*
 * Listener for a ranking-list layer. On key type 0 it closes the layer if the focused widget of
 * the window registered under event type 2 is a GLabel holding an object. A close request also
 * closes the handler.
 */
package com.hz.test;

import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

public class TestRankListAction implements UIListener {
	public static final int PAGE_SIZE = 10;
	int reqPage =1;
	@Override
	public void processLayerAction(UIHandler root, int type) {
		if (root != null) {
			GWindow rankListView = root
					.getGWindowByEventType(2);
			if (rankListView != null) {
				GWidget w = rankListView.focusWidget;
				if (w != null && w instanceof GLabel) {
					if (type == 0
							&& ((GLabel) w).getObj() != null) {
						root.close();
						int focusIndex = rankListView.focusIndex;
					} 
				}
			}

		}

	}

	@Override
	public void processLayerClose(UIHandler root) {
		root.close();
	}

}
