// Stand-in for the Unity engine's player view; the engine is not rebuilt here.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void resume() {
        Log.i("Unity", "UnityPlayer resumed");
    }
}
