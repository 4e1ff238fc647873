/*
 * Drives the pitcher sprite: the constructor builds throw and damage frame lists from the frame
 * cache, makes a sprite from the first throw frame and adds it to the listener's batch node.
 * throwing() plays the throw frames and damage() flies the sprite off the top while swapping
 * damage frames. Each ends with a named callback that passes completion on to the
 * PitcherEventListener. reload() puts the sprite back on the first throw frame at the base
 * position, because neither animation restores it.
 */
package jp.zalleno.android.dodgeball.util;

import java.util.ArrayList;

import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.listener.PitcherEventListener;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Pitcher {
    private static final String IMAGE_FILE_PITCHER_TEMPLATE = "pitcher%d.png";
    
    /**
     * Order matters: each constant's ordinal is the number put into the image file name, so
     * reordering or inserting constants changes which image is loaded.
     */
    enum PITCHER_FRAME_INDEXS{
        PITCHER_FRAME_INDEX_THROW_01,
        PITCHER_FRAME_INDEX_THROW_02,
        PITCHER_FRAME_INDEX_THROW_03,
        PITCHER_FRAME_INDEX_THROW_04,
        PITCHER_FRAME_INDEX_DAMAGE_01,
        PITCHER_FRAME_INDEX_DAMAGE_02,
    };
    
    /**
     * CCCallFuncN looks these names up as methods on this object, so they must match the callback
     * method names below exactly.
     */
    private static final String SEL_FINISHED_THROWING_MOTION = "selPitcherFinishedThrowingMotion";
    private static final String SEL_FINISHED_DAMAGE_ANIMATION = "selPitcherFinishedDamageAnimation";
    /**
     * Holds seven frames after construction: five copies of THROW_02, then THROW_03 and THROW_04.
     */
    private ArrayList<CCSpriteFrame> _throwingAnimationFrame = new ArrayList<CCSpriteFrame>();
    private ArrayList<CCSpriteFrame> _damageAnimationFrame = new ArrayList<CCSpriteFrame>();
    private PitcherEventListener _listener;
    private CCSprite _pitcher;
 
    public CCSprite getPitcher() {
        return _pitcher;
    }

    /**
     * コンストラクタ.
     * <p>ピッチャーを生成し初期化する.</p>
     */
    public Pitcher(PitcherEventListener listener) {
        // The listener must also be a BackgroundLayer, because the constructor casts it to reach
        // the batch node that the sprite is added to.
        _listener = listener;
        
        CCSpriteFrame frame;
        //ピッチングのアニメーションで使用するフレームをキャッシュから取得.(THROW_02のフレームを5回追加する)
        for(int i = 0; i < 5; i++) {
            // CCAnimation gives every frame the same delay, so repeating one frame holds that pose
            // for five delays before the last two frames.
            frame = FrameCache.getSpriteFrame(String.format(IMAGE_FILE_PITCHER_TEMPLATE,PITCHER_FRAME_INDEXS.PITCHER_FRAME_INDEX_THROW_02.ordinal()));
            _throwingAnimationFrame.add(frame);
        }
        frame = FrameCache.getSpriteFrame(String.format(IMAGE_FILE_PITCHER_TEMPLATE,PITCHER_FRAME_INDEXS.PITCHER_FRAME_INDEX_THROW_03.ordinal()));
        _throwingAnimationFrame.add(frame);
        frame = FrameCache.getSpriteFrame(String.format(IMAGE_FILE_PITCHER_TEMPLATE,PITCHER_FRAME_INDEXS.PITCHER_FRAME_INDEX_THROW_04.ordinal()));
        _throwingAnimationFrame.add(frame);
        
        //ダメージアニメーションで使用するフレームをキャッシュから取得.
        frame = FrameCache.getSpriteFrame(String.format(IMAGE_FILE_PITCHER_TEMPLATE,PITCHER_FRAME_INDEXS.PITCHER_FRAME_INDEX_DAMAGE_01.ordinal()));
        _damageAnimationFrame.add(frame);
        frame = FrameCache.getSpriteFrame(String.format(IMAGE_FILE_PITCHER_TEMPLATE,PITCHER_FRAME_INDEXS.PITCHER_FRAME_INDEX_DAMAGE_02.ordinal()));
        _damageAnimationFrame.add(frame);
        
        _pitcher = CCSprite.sprite(_throwingAnimationFrame.get(0));       
        
        // Scale is set before position because getBasePosition() reads the sprite's bounding box,
        // whose height includes the scale.
        _pitcher.setScale(Windows.getReScaleMin());
        _pitcher.setPosition(getBasePosition());
        ((BackgroundLayer)_listener).getBatchNode().addChild(_pitcher,Config.GAME_SPRITE_INDEX.PITCHER_INDEX.value());
    }
    
    public void reload() {
        // Needed before a new throw because both animations stay on their last frame and damage()
        // leaves the sprite above the screen.
        _pitcher.setDisplayFrame(_throwingAnimationFrame.get(0));
        _pitcher.setPosition(getBasePosition());
    }
    
    /**
     * ピッチング処理
     */
    public void throwing() {
        //ピッチングアニメーションの作成.
        CCAnimation animation = CCAnimation.animation("animation",Config.throwingFrameDelay(),_throwingAnimationFrame);
        // false keeps the last throw frame on screen when the animation ends; the whole motion
        // lasts seven times Config.throwingFrameDelay().
        CCAnimate animate = CCAnimate.action(animation,false);
        CCCallFuncN callback = CCCallFuncN.action(this, SEL_FINISHED_THROWING_MOTION);
        CCSequence seq = CCSequence.actions(animate,callback);
        _pitcher.runAction(seq);     
        
        //ピッチング音再生.
        Sound.startGorillaThrowing();
    }
    
    /**
     * ピッチング処理後のコールバック.
     * @param sender 呼び出し元
     */
    public void selPitcherFinishedThrowingMotion(Object sender) {
        //リスナーに終了を通知.
        _listener.notificationFinishedThrowingMotion();
    }
    
    /**
     * ダメージアニメーション.
     * <p>現在のフレームを変更して、画面上方へ移動するアニメーションを開始する.</p>
     */
    public void damage() {
        //ダメージアニメーション中のフレームに変更.
        _pitcher.setDisplayFrame(_damageAnimationFrame.get(0));
        
        //ダメージアニメーションの作成.
        CGSize winSize = CCDirector.sharedDirector().winSize();
        float duration = Config.damageAnimationTime();
        // The target y puts the sprite's centre half its height above the top edge, so it ends
        // fully off screen; x moves to the horizontal centre.
        float y = winSize.height + (_pitcher.getBoundingBox().size.height * 0.5f);
        CCMoveTo moveTo = CCMoveTo.action(duration,
                CGPoint.make(winSize.width * 0.5f,y));
        // The move time is split evenly over the damage frames, so with a duration of 1.0 s and
        // two frames each shows for 0.5 s and the frames end with the move.
        CCAnimation animation = CCAnimation.animation("animation", duration/_damageAnimationFrame.size(),_damageAnimationFrame);
        CCAnimate animate = CCAnimate.action(animation,false);
        // CCSpawn runs the move and the frame animation together; the sequence fires the finish
        // callback only after both have ended.
        CCSpawn spawn = CCSpawn.actions(moveTo,animate);
        CCCallFuncN callback = CCCallFuncN.action(this, SEL_FINISHED_DAMAGE_ANIMATION);
        CCSequence seq = CCSequence.actions(spawn,callback);
        _pitcher.runAction(seq);
        
        //ダメージ音再生.
        Sound.startGorillaHit();
    }
    
    /**
     * ダメージアニメーション後のコールバック.
     * @param sender 呼び出し元
     */
    public void selPitcherFinishedDamageAnimation(Object sender) {
        //リスナーに終了を通知.
        _listener.notificationFinishedDamageAnimation();
    }
    
    /**
     * 表示の初期座標取得.
     * <p>この座標にピッチャー(ゴリラ)を配置して表示します.
     * @return 表示の初期座標
     */
    public CGPoint getBasePosition() {
        CGSize winSize = CCDirector.sharedDirector().winSize();
        CGSize adSize  = Util.adynamicSize();
        // Subtracts the 100-point ad height from Util, half the sprite height and a 5-unit margin
        // scaled by getRePositionMin(); with height 960, sprite height 200 and scale 2 this gives
        // 960 − 100 − 100 − 10 = 750, so the sprite's top edge is 110 below the screen's top.
        return CGPoint.make(winSize.width * 0.5f,winSize.height 
                - adSize.height - (_pitcher.getBoundingBox().size.height * 0.5f) - (5.0f * Windows.getRePositionMin()));
    }
}
