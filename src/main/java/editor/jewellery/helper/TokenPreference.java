/*
 * Keeps a single token string in its own private SharedPreferences file, apart from Preference's
 * file. Either constructor opens the file and makes one editor. set_TOKEN commits synchronously,
 * and get_TOKEN returns "" when no token is stored.
 */
package editor.jewellery.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import editor.jewellery.retrofit.ApiInterface;

public class TokenPreference
{
  private Context context;
  private ApiInterface apiInterface;

  private SharedPreferences pref;
  private SharedPreferences.Editor editor;
  private int PRIVATE_MODE=Context.MODE_PRIVATE;
  private static final String PREF_NAME="fabbb";
  private static final String KEY_TOKEN="fbreferal";

  @SuppressLint("CommitPrefEdits")
  public TokenPreference(Context context)
  {
    this.context=context;
    pref=this.context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
    editor=pref.edit();
  }

  @SuppressLint("CommitPrefEdits")
  public TokenPreference(ApiInterface apiInterface, Context context)
  {
    this.apiInterface=apiInterface;
    this.context=context;
    pref=this.context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
    editor=pref.edit();
  }
  public void set_TOKEN(String token)
  {
    editor.putString(KEY_TOKEN, token);
    editor.commit();
  }
  public String get_TOKEN()
  {
    return pref.getString(KEY_TOKEN, "");
  }

  public void clearSession()
  {
    // Only the token is removed here; a Preference clearSession does not touch this file, and this
    // call does not touch that one.
    editor.clear();
    editor.commit();
  }

}
