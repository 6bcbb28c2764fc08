package com.solbelor.bannerad;

/**
 * Stand-in for the banner-ad library's listener of a closed ad.
 */
public interface AdCloseListener
{
    void onClosed();
}
