/*
 * Plays the game's sound effects through the shared cocos2d SoundEngine. loadSounds() must run
 * first: it keeps the Context that every play call passes and preloads all eight raw resources
 * before any play. Each start method plays one fixed effect.
 */
package jp.zalleno.android.dodgeball.util;

import android.content.Context;

import jp.zalleno.android.dodgeball.R;

import org.cocos2d.sound.SoundEngine;

public class Sound {
    /**
     * Set only by loadSounds(); every start method passes it to playEffect.
     */
    private static Context _context = null;

    /**
     * Raw resource ids; each one is preloaded in loadSounds() and played by exactly one start
     * method below.
     */
    private static final int SOUND_GORILLA_HIT       = R.raw.bosu21;
    private static final int SOUND_GORILLA_THROWING  = R.raw.fire00;
    private static final int SOUND_HEAL              = R.raw.puu84;
    private static final int SOUND_START             = R.raw.whistle00;
    private static final int SOUND_GUARD             = R.raw.swing12;
    private static final int SOUND_DAMAGE            = R.raw.bosu32;
    private static final int SOUND_CATCH             = R.raw.catch01;
    private static final int SOUND_RETURN            = R.raw.bosu16;
    
    public static void loadSounds(Context app) {
        _context = app;
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_GORILLA_HIT);
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_GORILLA_THROWING);
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_HEAL);
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_START);
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_GUARD);
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_DAMAGE);
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_CATCH);
        SoundEngine.sharedEngine().preloadEffect(_context,SOUND_RETURN);
    }
    
    /**
     * ゴリラヒット時効果音.
     */    
    public static void startGorillaHit() {
        // Called from Pitcher.damage(); the throw sound below is called from Pitcher.throwing().
        SoundEngine.sharedEngine().playEffect(_context,SOUND_GORILLA_HIT);
    }
    
    /**
     * ゴリラスロー音.
     */
    public static void startGorillaThrowing() {
        SoundEngine.sharedEngine().playEffect(_context,SOUND_GORILLA_THROWING);
    }
    
    /**
     * 回復音.
     */
    public static void startHeal() {
        SoundEngine.sharedEngine().playEffect(_context,SOUND_HEAL);
    }
    
    /**
     * ゲームコール音.
     */
    public static void startGameCall() {
        SoundEngine.sharedEngine().playEffect(_context,SOUND_START);
    }

    /**
     * ガード音.
     */
    public static void startGuard() {
        SoundEngine.sharedEngine().playEffect(_context,SOUND_GUARD);
    }

    /**
     * ダメージ音.
     */
    public static void startDamage() {
        SoundEngine.sharedEngine().playEffect(_context,SOUND_DAMAGE);
    }
    
    /**
     * ボールキャッチ音.
     */
    public static void startBallCatch() {
        SoundEngine.sharedEngine().playEffect(_context,SOUND_CATCH);
    }

    /**
     * 返球音.
     */
    public static void startReturnThrowing() {
        SoundEngine.sharedEngine().playEffect(_context,SOUND_RETURN);
    }
}
