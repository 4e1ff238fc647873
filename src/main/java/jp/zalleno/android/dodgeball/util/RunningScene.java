package jp.zalleno.android.dodgeball.util;

import org.cocos2d.nodes.CCNode;

/**
 * Holds the one scene that was last passed to set().
 */
public class RunningScene {
    /** シングルトンインスタンス. */
    private static RunningScene _instance = null;
    private CCNode _scene = null;
    
    private RunningScene(){};
    
    /**
     * シングルトンインスタンス取得.
     * <p>このクラスはシングルトンで設計されているため, インスタンスを直接取得することができない.
     * この関数を使用してシングルトンインスタンスを取得すること.</p>
     * @return シングルトンなインスタンス
     */
    public static RunningScene sharedManager() {
        if(_instance == null) {
            _instance = new RunningScene();
        }
        return _instance;
    }

    /**
     * Runs onExit and cleanup on the previous scene before replacing it. This also happens when
     * the same scene is passed again.
     */
    public void set(CCNode scene) {
        if(_scene != null) {
            _scene.onExit();
            _scene.cleanup();
        }
        _scene = scene;
    }
    
    /**
     * The scene last passed to set(), or null once it has been cleared.
     */
    public CCNode get() {
        return _scene;
    }

    /**
     * Clears only when the given scene is the current one, so a stale scene cannot drop a newer
     * one. It does not call onExit or cleanup.
     */
    public void clear(CCNode scene) {
        if(_scene == scene) {
            _scene = null;
        }
    }

}
