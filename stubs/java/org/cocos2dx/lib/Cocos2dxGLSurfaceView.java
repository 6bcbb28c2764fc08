package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's GL view: it logs the renderer and edit text it is given, and
 * pause and resume. It starts no GL thread and draws nothing.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
    private static final String TAG = "Cocos2dxGLSurfaceView";

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * This stub only logs, while cocos2d-x's own view hands the renderer to setRenderer here.
     */
    public void setCocos2dxRenderer(Cocos2dxRenderer renderer)
    {
        Log.i(TAG, "setCocos2dxRenderer " + (renderer != null));
    }

    public void setCocos2dxEditText(Cocos2dxEditText editText)
    {
        Log.i(TAG, "setCocos2dxEditText " + (editText != null));
    }

    @Override
    public void onPause()
    {
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume()
    {
        Log.i(TAG, "onResume");
    }

}
