/*
 * Stores login and profile values (mobile number, referral codes, names, picture, uid, IMEI) and a
 * login flag in one private SharedPreferences file, with a setter and getter per key. Every setter
 * writes through the single editor made in the constructor and commits synchronously before
 * returning. Getters read the same file and return "" or false when a key was never written.
 * clearSession wipes every key in this file, while TokenPreference keeps its value in a different
 * file and is untouched.
 */
package editor.jewellery.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Preference
{
  private Context context;
  private SharedPreferences pref;
  private SharedPreferences.Editor editor;
  private int PRIVATE_MODE=Context.MODE_PRIVATE;
  private static final String PREF_NAME="lgn_paper";


  private static final String Key_MOb="mob_no";
  private static final String KeyReferal="referel";
  private static final String KeyFbReferal="fb_referel";

  private static final String KEY_FBNAME="fb_name";
  private static final String KEY_FBLASTNAME="fb_lastname";
  private static final String KEY_IMEI="imei";

  private static final String KEY_UId="uid";

  private static final String Key_Fb_Profile="fb_pic";
  private static final String KEY_IS_FBLogin = "is_login";


  @SuppressLint("CommitPrefEdits")
  public Preference(Context context)
  {
    this.context=context;
    // All keys here live in the "lgn_paper" file, apart from the token file.
    pref=this.context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
    // One editor is created here and reused by every setter, so puts from different setters share
    // it and each commit() flushes whatever is pending.
    editor=pref.edit();
  }


  public void setKey_MOb(String mob_no)
  {
    // A null mob_no makes putString remove the key, so getKey_Mob then returns "".
    editor.putString(Key_MOb, mob_no);
    editor.commit();
  }
  public String getKey_MOb()
  {
    return pref.getString(Key_MOb, "");
  }

  public void setKeyFbReferal(String fb_referel)
  {
    editor.putString(KeyFbReferal, fb_referel);
    editor.commit();
  }

  public String getKeyFbReferal()
  {
    return pref.getString(KeyFbReferal,"");
  }

  public void setSavedFbName(String fbname)
  {
    editor.putString(KEY_FBNAME, fbname);
    editor.commit();

  }
  public String getSavedFbName()
  {
    return pref.getString(KEY_FBNAME,"");
  }

  public void setSavedFblastName(String fblastname)
  {
    editor.putString(KEY_FBLASTNAME, fblastname);
    editor.commit();

  }

  public String getSavedFblastName()
  {
    return pref.getString(KEY_FBLASTNAME,"");
  }

  public void setKEY_Referral(String referral)
  {
    editor.putString(KeyReferal, referral);
    editor.commit();
  }
  public String getKEY_Referral()
  {
    return pref.getString(KeyReferal, "");
  }



  public void setKey_Fb_Profile(String fb_pic) {
    // String.valueOf turns a null fb_pic into the text "null", so the getter then returns "null",
    // not "".
    editor.putString(Key_Fb_Profile, String.valueOf(fb_pic));
    editor.commit();
  }

  public String getKey_Fb_Profile() {
    return pref.getString(Key_Fb_Profile,"");
  }

  public boolean isFB_Login() {
    // Reads false until setUserFbLogin(true) has been committed, and again after clearSession.
    return pref.getBoolean(KEY_IS_FBLogin, false);
  }

  public void setUserFbLogin(boolean isfblogin) {
    editor.putBoolean(KEY_IS_FBLogin, isfblogin);
    editor.commit();
  }

  public void clearSession()
  {
    // Removes every key in this file, including uid, IMEI and the login flag, in one commit.
    editor.clear();
    editor.commit();
  }


  public void setKEY_UId(String uid)
  {
    editor.putString(KEY_UId, uid);
    editor.commit();
  }
  public String getKEY_UId()
  {
    return pref.getString(KEY_UId, "");
  }



  public void setKeyImei(String imei)
  {
    editor.putString(KEY_IMEI, imei);
    editor.commit();

  }
  public String getKeyImei()
  {
    return pref.getString(KEY_IMEI, "");
  }



}
