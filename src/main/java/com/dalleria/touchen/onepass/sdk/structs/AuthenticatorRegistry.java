/*
 * Collects authenticator entries by aaid and sorts them into lazily created groups keyed by an
 * authType code, then lets callers walk the groups in a fixed order. Entries go in through
 * addEntry. applyInfo later matches an AuthenticatorInfo to a stored entry by aaid and routes both
 * to a group, while routeEntry routes an entry alone. The code-to-group mapping is written out in
 * groupFor, routeWithInfo and routeEntry, so a change to one must be mirrored in the other two.
 * firstGroup resets, and nextGroup advances, a shared cursor over codeList.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import android.content.Context;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AuthenticatorRegistry
{
  /**
   * The routing switches use literals rather than these constants; an authType of 1 or 1024
   * matches no case and is dropped.
   */
  public static final String EMPTY = "";
  public static final String FLAG_1 = "1";
  public static final String FLAG_1024 = "1024";
  public static final String FLAG_128 = "128";
  public static final String FLAG_16 = "16";
  public static final String FLAG_16384 = "16384";
  public static final String FLAG_2 = "2";
  public static final String FLAG_2048 = "2048";
  public static final String FLAG_256 = "256";
  public static final String FLAG_32 = "32";
  public static final String FLAG_32768 = "32768";
  public static final String FLAG_4 = "4";
  public static final String FLAG_4096 = "4096";
  public static final String FLAG_512 = "512";
  public static final String FLAG_64 = "64";
  public static final String FLAG_65536 = "65536";
  public static final String FLAG_8 = "8";
  public static final String FLAG_8192 = "8192";
  /**
   * Index into codeList of the next code nextGroup will inspect; it reaches codeList.length once
   * the walk is exhausted.
   */
  private int currentIndex = 0;
  private Context mContext;
  /**
   * Each group starts null and is created on the first routing of a matching entry, so null means
   * no entry of that kind was routed.
   */
  AuthenticatorGroup mGroup128 = null;
  AuthenticatorGroup mGroup16 = null;
  AuthenticatorGroup mGroup2 = null;
  AuthenticatorGroup mGroup256 = null;
  AuthenticatorGroup mGroup32 = null;
  AuthenticatorGroup mGroup4 = null;
  AuthenticatorGroup mGroup512 = null;
  AuthenticatorGroup mGroup64 = null;
  AuthenticatorGroup mGroup8 = null;
  
  public AuthenticatorRegistry(Context context)
  {
    this.currentIndex = 0;
    this.entriesByAaid = new HashMap<>();
    this.mContext = context;
  }
  
  /**
   * Calls release on every group created so far and skips those never created.
   */
  public void releaseGroups()
  {
    if (this.mGroup2 != null) {
      this.mGroup2.release();
    }
    if (this.mGroup4 != null) {
      this.mGroup4.release();
    }
    if (this.mGroup8 != null) {
      this.mGroup8.release();
    }
    if (this.mGroup16 != null) {
      this.mGroup16.release();
    }
    if (this.mGroup32 != null) {
      this.mGroup32.release();
    }
    if (this.mGroup64 != null) {
      this.mGroup64.release();
    }
    if (this.mGroup128 != null) {
      this.mGroup128.release();
    }
    if (this.mGroup256 != null) {
      this.mGroup256.release();
    }
    if (this.mGroup512 != null) {
      this.mGroup512.release();
    }
  }
  
  /**
   * Counts how many of the nine base codes in codeList have a created group, giving 0 to 9. Each
   * base code maps to a different field, so no group is counted twice.
   */
  public int countGroups()
  {
    int k = 0;
    int count = 0;
    while (k < this.codeList.length)
    {
      if (groupFor(this.codeList[k]) != null) {
        count += 1;
      }
      k += 1;
    }
    return count;
  }
  
  /**
   * Keyed by aaid, so a second entry with the same aaid replaces the first; a null entry throws
   * NullPointerException when its aaid is read.
   */
  public void addEntry(AuthenticatorEntry entry)
  {
    this.entriesByAaid.put(entry.aaid, entry);
  }
  
  /**
   * Only entries already stored through addEntry are routed; an info whose aaid is null or unknown
   * is ignored.
   */
  public void applyInfo(AuthenticatorInfo info)
  {
    String aaid = info.getAaid();
    if (aaid == null) {
      return;
    }
    AuthenticatorEntry entry = this.entriesByAaid.get(aaid);
    if (entry != null) {
      routeWithInfo(entry, info);
    }
  }
  
  /**
   * Returns null rather than an empty array when nothing is stored; otherwise the aaids come out
   * in HashMap iteration order, which follows no set order.
   */
  public String[] getAaids()
  {
    if (this.entriesByAaid.size() <= 0) {
      return null;
    }
    String[] aaids = new String[this.entriesByAaid.size()];
    Iterator<Map.Entry<String, AuthenticatorEntry>> iterator = this.entriesByAaid.entrySet().iterator();
    int i = 0;
    while (iterator.hasNext())
    {
      aaids[i] = iterator.next().getKey();
      i += 1;
    }
    return aaids;
  }
  
  /**
   * Scans from the cursor and advances it past every code it checks, including the one that
   * matched. With only mGroup8 and mGroup64 created, the first call checks 2, 4 and 8 and returns
   * mGroup8 with the cursor at 3. The second returns mGroup64 at 6. The third checks 128, 256 and
   * 512 and returns null at 9.
   */
  public AuthenticatorGroup nextGroup()
  {
    int i = this.currentIndex;
    AuthenticatorGroup group = null;
    while (i < this.codeList.length)
    {
      group = groupFor(this.codeList[i]);
      this.currentIndex += 1;
      if (group != null) {
        return group;
      }
      i += 1;
    }
    return group;
  }
  
  /**
   * Starts a new walk from the first code; call it before nextGroup to include groups already
   * passed.
   */
  public AuthenticatorGroup firstGroup()
  {
    this.currentIndex = 0;
    return nextGroup();
  }
  
  /**
   * Folds alias codes onto a base code's group; for example, 2048 and 131072 both give mGroup2.
   * Unknown codes give null.
   */
  private AuthenticatorGroup groupFor(String code)
  {
    switch (code)
    {
    case "2": 
    case "2048": 
    case "131072": 
      return this.mGroup2;
    case "4": 
    case "16384": 
    case "32768": 
      return this.mGroup4;
    case "8": 
      return this.mGroup8;
    case "16": 
    case "8192": 
      return this.mGroup16;
    case "32": 
      return this.mGroup32;
    case "64": 
    case "4096": 
      return this.mGroup64;
    case "128": 
    case "65536": 
      return this.mGroup128;
    case "256": 
      return this.mGroup256;
    case "512": 
      return this.mGroup512;
    default: 
      return null;
    }
  }
  
  /**
   * Creates the group for the entry's authType on first use, named by its base code, then adds the
   * entry with its info. An unmatched authType does nothing, and a null authType throws
   * NullPointerException from the String switch.
   */
  public void routeWithInfo(AuthenticatorEntry entry, AuthenticatorInfo info)
  {
    switch (entry.authType)
    {
    case "2": 
    case "2048": 
    case "131072": 
      if (this.mGroup2 == null) {
        this.mGroup2 = new AuthenticatorGroup("2", this.mContext);
      }
      this.mGroup2.add(entry, info);
      return;
    case "4": 
    case "16384": 
    case "32768": 
      if (this.mGroup4 == null) {
        this.mGroup4 = new AuthenticatorGroup("4", this.mContext);
      }
      this.mGroup4.add(entry, info);
      return;
    case "8": 
      if (this.mGroup8 == null) {
        this.mGroup8 = new AuthenticatorGroup("8", this.mContext);
      }
      this.mGroup8.add(entry, info);
      return;
    case "16": 
    case "8192": 
      if (this.mGroup16 == null) {
        this.mGroup16 = new AuthenticatorGroup("16", this.mContext);
      }
      this.mGroup16.add(entry, info);
      return;
    case "32": 
      if (this.mGroup32 == null) {
        this.mGroup32 = new AuthenticatorGroup("32", this.mContext);
      }
      this.mGroup32.add(entry, info);
      return;
    case "64": 
    case "4096": 
      if (this.mGroup64 == null) {
        this.mGroup64 = new AuthenticatorGroup("64", this.mContext);
      }
      this.mGroup64.add(entry, info);
      return;
    case "128": 
    case "65536": 
      if (this.mGroup128 == null) {
        this.mGroup128 = new AuthenticatorGroup("128", this.mContext);
      }
      this.mGroup128.add(entry, info);
      return;
    case "256": 
      if (this.mGroup256 == null) {
        this.mGroup256 = new AuthenticatorGroup("256", this.mContext);
      }
      this.mGroup256.add(entry, info);
      return;
    case "512": 
      if (this.mGroup512 == null) {
        this.mGroup512 = new AuthenticatorGroup("512", this.mContext);
      }
      this.mGroup512.add(entry, info);
      return;
    default: 
      return;
    }
  }
  
  /**
   * Same mapping as routeWithInfo, but the group receives the entry without an AuthenticatorInfo.
   */
  public void routeEntry(AuthenticatorEntry entry)
  {
    switch (entry.authType)
    {
    case "2": 
    case "2048": 
    case "131072": 
      if (this.mGroup2 == null) {
        this.mGroup2 = new AuthenticatorGroup("2", this.mContext);
      }
      this.mGroup2.add(entry);
      return;
    case "4": 
    case "16384": 
    case "32768": 
      if (this.mGroup4 == null) {
        this.mGroup4 = new AuthenticatorGroup("4", this.mContext);
      }
      this.mGroup4.add(entry);
      return;
    case "8": 
      if (this.mGroup8 == null) {
        this.mGroup8 = new AuthenticatorGroup("8", this.mContext);
      }
      this.mGroup8.add(entry);
      return;
    case "16": 
    case "8192": 
      if (this.mGroup16 == null) {
        this.mGroup16 = new AuthenticatorGroup("16", this.mContext);
      }
      this.mGroup16.add(entry);
      return;
    case "32": 
      if (this.mGroup32 == null) {
        this.mGroup32 = new AuthenticatorGroup("32", this.mContext);
      }
      this.mGroup32.add(entry);
      return;
    case "64": 
    case "4096": 
      if (this.mGroup64 == null) {
        this.mGroup64 = new AuthenticatorGroup("64", this.mContext);
      }
      this.mGroup64.add(entry);
      return;
    case "128": 
    case "65536": 
      if (this.mGroup128 == null) {
        this.mGroup128 = new AuthenticatorGroup("128", this.mContext);
      }
      this.mGroup128.add(entry);
      return;
    case "256": 
      if (this.mGroup256 == null) {
        this.mGroup256 = new AuthenticatorGroup("256", this.mContext);
      }
      this.mGroup256.add(entry);
      return;
    case "512": 
      if (this.mGroup512 == null) {
        this.mGroup512 = new AuthenticatorGroup("512", this.mContext);
      }
      this.mGroup512.add(entry);
      return;
    default: 
      return;
    }
  }
  
  private HashMap<String, AuthenticatorEntry> entriesByAaid;
  /**
   * Base codes in the order nextGroup visits groups; aliases are absent because they share a base
   * code's group.
   */
  private String[] codeList = { "2", "4", "8", "16", "32", "64", "128", "256", "512" };
  
  public AuthenticatorEntry getEntry(String aaid)
  {
    return this.entriesByAaid.get(aaid);
  }
  
  public void resetCursor()
  {
    this.currentIndex = 0;
  }
}
