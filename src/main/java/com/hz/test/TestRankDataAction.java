/*
 * Listener for a ranking-data layer: key actions are ignored and a close request closes the
 * handler.
 */
package com.hz.test;

import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

public class TestRankDataAction implements UIListener {

	@Override
	public void processLayerAction(UIHandler root, int keyType) {
	}

	@Override
	public void processLayerClose(UIHandler root) {
		root.close();

	}

}
