// Stand-in for cocos2d-android's CCBezierConfig: the control and end points of a cubic bezier.
package org.cocos2d.types;

public class CCBezierConfig {
	public CGPoint controlPoint_1;
	public CGPoint controlPoint_2;
	public CGPoint endPosition;
}
