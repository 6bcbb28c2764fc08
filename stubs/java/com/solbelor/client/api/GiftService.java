package com.solbelor.client.api;

import com.solbelor.client.api.model.GiftResult;
import com.solbelor.client.error.GiftException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the gift-code server: it looks a code up in its own small table and redeems each
 * code once per app and device. Anything else throws GiftException.
 */
public class GiftService
{
    public static final GiftService instance = new GiftService();

    /** code → {type, amount} */
    private final Map<String, int[]> codes    = new HashMap<String, int[]>();
    private final Set<String>        redeemed = new HashSet<String>();

    private GiftService()
    {
        codes.put("ZOMBIECOINS", new int[] { 0, 5000 });
        codes.put("ZOMBIEGEMS", new int[] { 1, 50 });
    }

    public synchronized GiftResult exchangeGift(String packageName, String deviceId, String code) throws GiftException
    {
        int[] gift = codes.get(code);
        if (gift == null)
        {
            throw new GiftException("unknown gift code: " + code);
        }
        if (!redeemed.add(packageName + "/" + deviceId + "/" + code))
        {
            throw new GiftException("gift code already used on this device: " + code);
        }
        GiftResult result = new GiftResult();
        result.type = gift[0];
        result.amount = gift[1];
        return result;
    }

}
