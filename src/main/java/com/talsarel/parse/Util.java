/*
 * Turns the decimal digits found in a string into a long, and keeps two fixed lists of English
 * words: short function words, and two-word verb phrases with each word capitalised, declared
 * alongside two empty hash sets.
 */
package com.talsarel.parse;

import java.util.HashSet;
import java.util.Set;

public class Util
{
	/**
	 * Non-digit characters are skipped rather than rejected, so "1,234" gives 1234, "-5" gives 5
	 * and an empty string gives 0.
	 */
	public static long getLong(final String s) {
		long result = 0;
		for (int i=0; i<s.length(); ++i) {
			final char ch = s.charAt(i);
			if ( '0' <= ch && ch <= '9') {
				// Checked before multiplying: result*10+digit exceeds Long.MAX_VALUE exactly when
				// result is above (MAX - digit)/10, and then Long.MAX_VALUE is returned instead of
				// wrapping.
				if (result > (Long.MAX_VALUE - (ch - '0')) / 10) // Overflow!
					return Long.MAX_VALUE;
				result = 10*result + (ch - '0');
			}
		}
		return result;
	}
	
	/**
	 * Articles, conjunctions and short prepositions, all in lower case.
	 */
	private static final String usuallyLowerCaseArray[] = {
		"a" , "an" , "the" ,
		"and" , "but" , "or" , "nor" , 
		"at" , "by" ,
		"for" ,
		"from" ,
		"in" , "into" ,
		"of" , "off" , "on" , "onto" ,
		"out" , "over" , 
		"to" ,
		"up" ,
		"with" ,
		"as" 
	};
	private static final String upperCasePhrasesArray[] = {
		"Beat Up" , 
		"Blow Out" ,
		"Break Down" , 
		"Break Into" , 
		"Break Up" , 
		"Call Off" , 
		"Call On" , 
		"Call Up" , 
		"Carry On" , 
		"Come Back" , 
		"Come Down" , 
		"Come On" , 
		"Come Out" , 
		"Come Over" , 
		"Do Over" , 
		"Fill In" , 
		"Fill Out" , 
		"Find Out" , 
		"Get Along" , 
		"Get Around" , 
		"Get By" , 
		"Get Over" , 
		"Get Through" , 
		"Get Up" , 
		"Give Back" , 
		"Give Up" , 
		"Go Along" , 
		"Go Away" , 
		"Go On" , 
		"Go Over" , 
		"Hang Up" , 
		"Hold On" , 
		"Keep On" , 
		"Keep Up" , 
		"Leave Out" , 
		"Let Down" , 
		"Look For" , 
		"Look Into" , 
		"Look Like" , 
		"Look Out" , 
		"Look Over" , 
		"Look Up" , 
		"Make Out" , 
		"Make Up" , 
		"Pack Up" , 
		"Pass Out" , 
		"Pick Out" , 
		"Pick Up" , 
		"Put Away" , 
		"Put Off" , 
		"Put On" , 
		"Put Out" , 
		"Put Up" , 
		"Roll Over" , 
		"Run Into" , 
		"Run Over" , 
		"Show Up" , 
		"Take After" , 
		"Take Back" , 
		"Take Off" , 
		"Take On" , 
		"Take Up" , 
		"Talk Back" , 
		"Talk Over" , 
		"Throw Away" , 
		"Try On" , 
		"Turn Down" , 
		"Turn In" , 
		"Turn Off" , 
		"Turn On" , 
		"Use Up" , 
		"Wait On" 
	};
	private static final Set<String> usuallyLowerCase = new HashSet<String>();
	private static final Set<String> upperCasePhrases = new HashSet<String>();
}
