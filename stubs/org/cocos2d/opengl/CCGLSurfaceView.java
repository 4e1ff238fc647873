// Stand-in for cocos2d-android's CCGLSurfaceView: a plain View that hands touches to the director; draws nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	/** ACTION_DOWN and ACTION_UP go to the director at GL coordinates (y up). */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
			CCDirector director = CCDirector.sharedDirector();
			director.dispatchTouch(event, event.getX(), director.winSize().height - event.getY());
		}
		return true;
	}
}
