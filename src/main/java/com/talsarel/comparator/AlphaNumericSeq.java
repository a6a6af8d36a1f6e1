package com.talsarel.comparator;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * Compares runs of digits by their value ("img2" before "img10"),
 * other characters one by one; null comes first
 */
public class AlphaNumericSeq
implements Comparator<CharSequence>
{
  public int compare(CharSequence s1, CharSequence s2)
  {
    if (s1 == null || s2 == null){
      return (s1 == null ? 0 : 1) - (s2 == null ? 0 : 1);
    }

    int i1 = 0;
    int i2 = 0;

    while (i1 < s1.length() && i2 < s2.length()){
      char c1 = s1.charAt(i1);
      char c2 = s2.charAt(i2);

      if (isDigit(c1) && isDigit(c2)){
        int end1 = endOfDigits(s1, i1);
        int end2 = endOfDigits(s2, i2);
        BigInteger n1 = new BigInteger(s1.subSequence(i1, end1).toString());
        BigInteger n2 = new BigInteger(s2.subSequence(i2, end2).toString());
        int result = n1.compareTo(n2);

        if (result != 0){
          return result;
        }
        i1 = end1;
        i2 = end2;
      }
      else if (c1 != c2){
        return c1 - c2;
      }
      else{
        i1++;
        i2++;
      }
    }

    int result = Integer.compare(s1.length() - i1, s2.length() - i2);

//  equal values written differently, such as 01 and 1, still get an order
    return result != 0 ? result : s1.toString().compareTo(s2.toString());
  }

  private static boolean isDigit(char c)
  {
    return '0' <= c && c <= '9';
  }

  private static int endOfDigits(CharSequence s, int i)
  {
    while (i < s.length() && isDigit(s.charAt(i)))
      i++;

    return i;
  }
}
