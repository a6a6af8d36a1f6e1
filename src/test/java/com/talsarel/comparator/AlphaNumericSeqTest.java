/*
 * Sorts one mixed list with AlphaNumericSeq and checks the whole order at once.
 */
package com.talsarel.comparator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AlphaNumericSeqTest
{
  @Test
  void digitRunsCompareByValueOtherCharactersOneByOne()
  {
    List<String> paths = new ArrayList<String>(Arrays.asList(
      "img10.png", "b", "img2.png", null, "img", "img2a.png", "img02.png", "a/99999999999999999999", "a/100000000000000000000", "B"));
    paths.sort(new AlphaNumericSeq());
    // null comes first, "B" comes before "b" because upper case has lower char codes, the 20-digit
    // runs compare by value, and "img02.png" comes before "img2.png" only through the final string
    // tie-break.
    assertEquals(Arrays.asList(
      null, "B", "a/99999999999999999999", "a/100000000000000000000", "b", "img", "img02.png", "img2.png", "img2a.png", "img10.png"), paths);
  }
}
