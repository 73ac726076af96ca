/*
 * Holds one static string, commonView, shared app-wide and null until assigned.
 */
package editor.jewellery.helper;

public class Compare
{
  public Compare()
  {
  }

  public static String  commonView=null;


}
