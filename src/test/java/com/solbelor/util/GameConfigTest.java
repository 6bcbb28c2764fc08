/*
 * Tests GameConfig's static channel checks and its extractParamValue parsing. channelType is reset
 * after each test because it is shared static state.
 */
package com.solbelor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The channel checks and extractParamValue.
 */
public class GameConfigTest
{
    @After
    public void resetChannel()
    {
        GameConfig.channelType = 0;
    }

    @Test
    public void channelsOneAndTwoAreSpecialAndTwoIsAmazon()
    {
        assertTrue(GameConfig.isNotSpecialChannel());
        assertFalse(GameConfig.isAmazonChannel());
        // Channel 1 is special but fails the second check; channel 2 passes both checks; the
        // default 0 passes neither.
        GameConfig.channelType = 1;
        assertFalse(GameConfig.isNotSpecialChannel());
        assertFalse(GameConfig.isAmazonChannel());
        GameConfig.channelType = 2;
        assertFalse(GameConfig.isNotSpecialChannel());
        assertTrue(GameConfig.isAmazonChannel());
    }

    @Test
    public void extractParamValueTakesTheValueOfTheFirstPair()
    {
        // The value is what follows = in the first &-separated pair. A first pair without =, as in
        // 5&a=6, is returned whole, and so is text that has neither sign.
        assertEquals("5", GameConfig.extractParamValue("a=5&b=6"));
        assertEquals("5", GameConfig.extractParamValue("a=5"));
        assertEquals("5", GameConfig.extractParamValue("5&a=6"));
        assertEquals("abc", GameConfig.extractParamValue("abc"));
    }

    @Test(expected = NullPointerException.class)
    public void extractParamValueOfNullThrows()
    {
        GameConfig.extractParamValue(null);
    }
}
