// Stand-in for Firebase's Unity messaging activity, served nowhere: the Unity activity, nothing more.
package com.google.firebase;

public class MessagingUnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {
}
