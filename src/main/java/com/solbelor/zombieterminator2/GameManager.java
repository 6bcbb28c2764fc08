/*
 * Static bridge between game code and the one GameActivity registered through setContext. It
 * forwards ad, video, rating, offer wall, purchase, gift and exit requests to that activity, and
 * each forward is skipped silently while no activity is registered. checkoutAction stores the
 * chosen index in CHECK_OUT_INDEX before it calls buyItem, so the index is set by the time the
 * purchase starts. getCutOffString flattens the cut-off setting from AdSdk into one string of
 * digits.
 */
package com.solbelor.zombieterminator2;

import android.util.Log;

import com.solbelor.ads.AdSdk;
import com.solbelor.bannerad.rate.RateHelper;
import com.solbelor.util.StringUtils;
import com.solbelor.util.GameConfig;

public class GameManager
{
	/**
	 * Holds the only activity that the forwarding methods use; it stays null until setContext is
	 * called.
	 */
	private static GameActivity _ctx;
	
	public static int CHECK_OUT_INDEX = 0;
	
	public static void setContext(GameActivity ctx)
	{
		_ctx = ctx;
	}

	public static void toMore()
	{
		if (_ctx != null)
		{
			RateHelper.openRatePage(_ctx, _ctx.getPackageName());
		}
	}

	public static void showAd()
	{
		if (_ctx != null)
		{
			_ctx.showBannerAd();
		}
	}

	public static void showVungle()
	{
		if (_ctx != null)
		{
			_ctx.showVideoAd();
		}
	}
	public static void hideAd()
	{
		if (_ctx != null)
		{
			_ctx.hideBannerAd();
		}
	}

	public static void quit()
	{
		if (_ctx != null)
		{
			// With an activity registered, quitting is handed to its exit ad instead of ending the
			// process here.
			_ctx.showExitAd();
		} else
		{
			// If no activity was ever registered, the process ends at once.
			System.exit(0);
		}
	}

	public static void flurryLog(String str_flurry)
	{
	}

	public static void apsalarLog(String id)
	{
	}

	public static void apsalarLog(String id, String key, String value)
	{
	}

	public static void apsalarLog(String id, String key, int value)
	{
	}

	public static String getCutOffString()
	{
		// The value comes from AdSdk.cutOffConfig in "x-y-z;a;b" form; "a-b-c;d;e" becomes
		// "abcde".
		String cutOffString = new String();
		try
		{
			cutOffString = AdSdk.cutOffConfig;
			// An empty setting falls back to the default pattern, so the split below always has
			// three fields.
			if (StringUtils.isEmpty(cutOffString))
				cutOffString = "0000-00-00;0;0";
			
			String cutOffArray[] = cutOffString.split(";");
			String timeArray[] = cutOffArray[0].split("-");
			cutOffArray[0] = timeArray[0] + timeArray[1] + timeArray[2];
			cutOffString = cutOffArray[0] + cutOffArray[1] + cutOffArray[2];
			Log.e("CutOffString", "CutOffString :::" + cutOffString);
		} catch (Exception e)
		{
			// Any failure, such as a null setting or too few "-" or ";" parts, gives this fixed
			// fallback.
			cutOffString = "0000000000";
			Log.e("CutOffString", "CutOffStringE :::" + cutOffString);
		}
		return cutOffString;
	}
	
	public static String getPackageName()
	{
		// Unlike the other methods, this one has no null check, so setContext must have been
		// called first.
		return _ctx.getPackageName();
	}
	
	public static void showGameShowDialog()
	{
		if(_ctx != null)
		{
			_ctx.onInitGameEnd();
		}
	}
	
	public static void showRate()
	{
		if(_ctx != null)
		{
			_ctx.showRatePrompt();
		}
	}
	
	public static void showUserEnableDialog()
	{
		if(_ctx != null)
		{
			_ctx.showFreeAd();
		}
	}
	
	public static void showOfferWall()
	{
		if(_ctx != null)
		{
			_ctx.showOfferWall();
		}
	}
	
	public static void showOfferWallGems()
	{
		if(_ctx != null)
		{
			_ctx.showOfferWall();
		}
	}
	
	public static void checkoutAction(int index)
	{
		// Set before the call so the index is already stored when buyItem runs.
		CHECK_OUT_INDEX = index;
		if(_ctx != null)
		{
			_ctx.buyItem();
		}
	}
	
	public static void actionComplete()
	{
		if(_ctx != null)
		{
			_ctx.initLifeAd();
		}
	}

	public static boolean isAmazonVersion()
	{
		// Reports whatever GameConfig.isOfflineMode returns.
		return GameConfig.isOfflineMode();
	}
	
	public static void showGift()
	{
		if(_ctx != null)
		{
			_ctx.inputGiftCode();
		}
	}

	public static final float[][] BUY_MONEY_DATA =
	{
			{
					10000, 0.99f
			},
			{
					40, 1.99f
			},
			{
					120000, 9.99f
			},
			{
					400, 14.99f
			},
			{
					300000, 19.99f
			},
			{
					1200, 39.99f
			},
			{
					1000000, 59.99f
			},
			{
					3000, 79.99f
			}
	};
}
