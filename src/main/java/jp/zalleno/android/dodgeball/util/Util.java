/*
 * Static helpers: an inclusive random integer and fixed values for menu selection, ad banner size
 * and scene transition time.
 */
package jp.zalleno.android.dodgeball.util;

import java.util.Random;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Util {
    public static int maru4random(int smallValue,int largeValue){
        if( smallValue == largeValue){
            return smallValue;
        }
        Random generator = new Random();
        // The range includes both ends: (1, 3) gives nextInt(3) + 1, which is 1, 2 or 3.
        return generator.nextInt(largeValue-smallValue+1) + smallValue;
    }
    
    public static float menuItemSelectedScale(){
        return 1.06f;
    }
    
    public static ccColor3B menuItemSelectedColor(){
        return new ccColor3B(153,153,153);
    }

    public static CGSize adynamicSize(){
        return CGSize.make(640.0f, 100.0f);
    }
    
    public static float transitionDuration(){
        return 1.2f;
    }
}
