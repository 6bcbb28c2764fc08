package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x engine's renderer, which draws the game in C++: it draws nothing.
 */
public class Cocos2dxRenderer
{
}
