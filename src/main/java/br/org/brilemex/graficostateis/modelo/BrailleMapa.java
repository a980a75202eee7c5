/*
 * Builds two static lookup tables from characters to CharBraille cells, filled once by the static
 * initializer when the class is first loaded, so both maps are complete before any code can read
 * them. enChar2Braille is filled entirely from digit-string descriptions, while char2Braille mixes
 * the digit-string constructor with the six-boolean constructor. Callers read the public maps
 * directly; HashMap.get returns null for any character that was never put, so an unmapped symbol
 * has to be handled by whoever performs the lookup.
 */
package br.org.brilemex.graficostateis.modelo;

import java.util.HashMap;


public class BrailleMapa {
	
	/**
	 * Created at declaration, unlike enChar2Braille, and filled by the second half of the static
	 * block; being public, static and mutable, any later put changes the table seen by every
	 * caller.
	 */
	public static HashMap<Character, CharBraille> char2Braille = new HashMap<Character, CharBraille>();
	/**
	 * Starts as null and is assigned at the top of the static block, which runs during class
	 * initialization, so no reader outside this class can observe the null value.
	 */
	public static HashMap<Character, CharBraille> enChar2Braille = null;
	
	 static {
			enChar2Braille = new HashMap<Character, CharBraille>();
			
			// Space maps to a cell built from an empty digit string, so a blank keeps its position
			// instead of being missing from the table.
			enChar2Braille.put(' ',new CharBraille(""));
			
			enChar2Braille.put('a',new CharBraille("1"));
			enChar2Braille.put('1',new CharBraille("2"));
			enChar2Braille.put('b',new CharBraille("12"));
			enChar2Braille.put('\'',new CharBraille("3"));
			enChar2Braille.put('k',new CharBraille("13"));
			enChar2Braille.put('2',new CharBraille("23"));
			enChar2Braille.put('l',new CharBraille("123"));
			enChar2Braille.put('@',new CharBraille("4"));
			// Several keys share one argument: '@' and '`' both use "4", 'o' and 'O' both use
			// "135", and '}' and ']' both use "12456", so a reverse lookup from cell to character
			// cannot tell these keys apart.
			enChar2Braille.put('`',new CharBraille("4"));
			enChar2Braille.put('c',new CharBraille("14"));
			enChar2Braille.put('i',new CharBraille("24"));
			enChar2Braille.put('f',new CharBraille("124"));
			enChar2Braille.put('/',new CharBraille("34"));
			enChar2Braille.put('m',new CharBraille("134"));
			enChar2Braille.put('s',new CharBraille("234"));
			enChar2Braille.put('p',new CharBraille("1234"));
			enChar2Braille.put('"',new CharBraille("5"));
			enChar2Braille.put('e',new CharBraille("15"));
			enChar2Braille.put('3',new CharBraille("25"));
			enChar2Braille.put('h',new CharBraille("125"));
			enChar2Braille.put('9',new CharBraille("35"));
			enChar2Braille.put('o',new CharBraille("135"));
			enChar2Braille.put('O',new CharBraille("135"));
			enChar2Braille.put('6',new CharBraille("235"));
			enChar2Braille.put('r',new CharBraille("1235"));
			enChar2Braille.put('^',new CharBraille("45"));
			enChar2Braille.put('d',new CharBraille("145"));
			enChar2Braille.put('j',new CharBraille("245"));
			enChar2Braille.put('g',new CharBraille("1245"));
			enChar2Braille.put('>',new CharBraille("345"));
			enChar2Braille.put('n',new CharBraille("1345"));
			enChar2Braille.put('t',new CharBraille("2345"));
			enChar2Braille.put('q',new CharBraille("12345"));
			
			
			// This second group uses the same digits as the first group plus a trailing 6, for
			// example 'a' is "1" while '*' is "16".
			enChar2Braille.put(',',new CharBraille("6"));
			enChar2Braille.put('*',new CharBraille("16"));
			enChar2Braille.put('5',new CharBraille("26"));
			enChar2Braille.put('<',new CharBraille("126"));
			enChar2Braille.put('-',new CharBraille("36"));
			enChar2Braille.put('u',new CharBraille("136"));
			enChar2Braille.put('8',new CharBraille("236"));
			enChar2Braille.put('v',new CharBraille("1236"));
			enChar2Braille.put('.',new CharBraille("46"));
			enChar2Braille.put('%',new CharBraille("146"));
			enChar2Braille.put('[',new CharBraille("246"));
			enChar2Braille.put('$',new CharBraille("1246"));
			enChar2Braille.put('+',new CharBraille("346"));
			enChar2Braille.put('x',new CharBraille("1346"));
			enChar2Braille.put('!',new CharBraille("2346"));
			enChar2Braille.put('&',new CharBraille("12346"));
			enChar2Braille.put(';',new CharBraille("56"));
			enChar2Braille.put(':',new CharBraille("156"));
			enChar2Braille.put('4',new CharBraille("256"));
			enChar2Braille.put('\\',new CharBraille("1256"));
			enChar2Braille.put('0',new CharBraille("356"));
			enChar2Braille.put('z',new CharBraille("1356"));
			enChar2Braille.put('7',new CharBraille("2356"));
			enChar2Braille.put('(',new CharBraille("12356"));
			enChar2Braille.put('_',new CharBraille("456"));
			enChar2Braille.put('?',new CharBraille("1456"));
			enChar2Braille.put('w',new CharBraille("2456"));
			enChar2Braille.put('}',new CharBraille("12456"));
			enChar2Braille.put(']',new CharBraille("12456"));
			enChar2Braille.put('#',new CharBraille("3456"));
			enChar2Braille.put('y',new CharBraille("13456"));
			enChar2Braille.put(')',new CharBraille("23456"));
			enChar2Braille.put('=',new CharBraille("123456"));
		
		// The second table covers lowercase letters, accented lowercase letters, punctuation,
		// digits and a few uppercase keys, so only 'A', 'G', 'M', 'N' and 'P' resolve in upper
		// case and other capitals return null.
		char2Braille.put(' ',new CharBraille(""));

		char2Braille.put('a',new CharBraille("1"));
		char2Braille.put('b',new CharBraille("12"));
		char2Braille.put('c',new CharBraille("14"));
		char2Braille.put('d',new CharBraille("145"));
		char2Braille.put('e',new CharBraille("15"));
		char2Braille.put('f',new CharBraille("124"));
		char2Braille.put('g',new CharBraille("1245"));
		char2Braille.put('h',new CharBraille("125"));
		char2Braille.put('i',new CharBraille("24"));
		char2Braille.put('j',new CharBraille("245"));
		// From 'k' on, entries use the six-boolean constructor instead of a digit string; when
		// editing, keep the argument count and order consistent with the entries around them.
		char2Braille.put('k',new CharBraille(true,false,true,false,false,false));
		char2Braille.put('l',new CharBraille(true,true,true,false,false,false));
		char2Braille.put('m',new CharBraille(true,false,true,true,false,false));
		char2Braille.put('n',new CharBraille(true,false,true,true,true,false));
		char2Braille.put('o',new CharBraille(true,false,true,false,true,false));
		char2Braille.put('p',new CharBraille(true,true,true,true,false,false));
		char2Braille.put('q',new CharBraille(true,true,true,true,true,false));
		char2Braille.put('r',new CharBraille(true,true,true,false,true,false));
		char2Braille.put('s',new CharBraille(false,true,true,true,false,false));
		char2Braille.put('t',new CharBraille(false,true,true,true,true,false));
		char2Braille.put('u',new CharBraille(true,false,true,false,false,true));
		char2Braille.put('v',new CharBraille(true,true,true,false,false,true));
		char2Braille.put('x',new CharBraille(true,false,true,true,false,true));
		char2Braille.put('y',new CharBraille(true,false,true,true,true,true));
		char2Braille.put('z',new CharBraille(true,false,true,false,true,true));
		
		char2Braille.put('ç',new CharBraille(true,true,true,true,false,true));
		char2Braille.put('é',new CharBraille(true,true,true,true,true,true));
		char2Braille.put('á',new CharBraille(true,true,true,false,true,true));
		char2Braille.put('è',new CharBraille(false,true,true,true,false,true));
		char2Braille.put('ú',new CharBraille(false,true,true,true,true,true));
		char2Braille.put('â',new CharBraille(true,false,false,false,false,true));
		char2Braille.put('ê',new CharBraille(true,true,false,false,false,true));
		// 'ô' and '@' return to the digit-string form in the middle of the boolean entries; both
		// constructor forms can appear in the same map.
		char2Braille.put('ô',new CharBraille("1456"));
		char2Braille.put('@',new CharBraille("156"));
		char2Braille.put('à',new CharBraille(true,true,false,true,false,true));
		char2Braille.put('ü',new CharBraille(true,true,false,false,true,true));
		char2Braille.put('õ',new CharBraille(false,true,false,true,false,true));
		// 'w' is inserted here among the accented letters rather than with 'v' and 'x'; its
		// position has no effect because a HashMap keeps no insertion order.
		char2Braille.put('w',new CharBraille(false,true,false,true,true,true));
		
		
		char2Braille.put(',',new CharBraille(false,true,false,false,false,false));
		char2Braille.put(';',new CharBraille(false,true,true,false,false,false));
		char2Braille.put(':',new CharBraille(false,true,false,false,true,false));
		char2Braille.put('/',new CharBraille(false,true,false,false,true,true));
		char2Braille.put('?',new CharBraille(false,true,false,false,false,true));
		char2Braille.put('!',new CharBraille(false,true,true,false,true,false));
		char2Braille.put('=',new CharBraille(false,true,true,false,true,true));
		char2Braille.put('"',new CharBraille(false,true,true,false,false,true));
		char2Braille.put('*',new CharBraille(false,false,true,false,true,false));
		char2Braille.put('\'',new CharBraille(false,false,true,false,true,true));

		
		// Some keys deliberately reuse another key's argument, such as 'ã' and ')' both with
		// "345", and '-' with "36" as in the first table.
		char2Braille.put('í',new CharBraille("34"));
		char2Braille.put('ã',new CharBraille("345"));
		char2Braille.put('ó',new CharBraille("346"));
		char2Braille.put('N',new CharBraille("3456"));
		char2Braille.put('.',new CharBraille("3"));
		char2Braille.put('-',new CharBraille("36"));
		char2Braille.put('M',new CharBraille(false,false,false,true,false,true));
		char2Braille.put('P',new CharBraille(false,true,true,false,false,true));
		char2Braille.put('(',new CharBraille("126"));
		char2Braille.put(')',new CharBraille("345"));
		char2Braille.put('>',new CharBraille(true,false,true,false,true,false));
		char2Braille.put('<',new CharBraille(false,true,false,true,false,true));
		
		
		// Digits reuse the exact strings of the letters 'a' to 'j' in order, for example '1' is
		// "1" like 'a' and '0' is "245" like 'j', so the cell alone does not say whether a digit
		// or a letter was meant.
		char2Braille.put('1',new CharBraille("1"));
		char2Braille.put('2',new CharBraille("12"));
		char2Braille.put('3',new CharBraille("14"));
		char2Braille.put('4',new CharBraille("145"));
		char2Braille.put('5',new CharBraille("15"));
		char2Braille.put('6',new CharBraille("124"));
		char2Braille.put('7',new CharBraille("1245"));
		char2Braille.put('8',new CharBraille("125"));
		char2Braille.put('9',new CharBraille("24"));
		char2Braille.put('0',new CharBraille("245"));
		
		char2Braille.put('A',new CharBraille("5"));
		char2Braille.put('G',new CharBraille("4"));
		
		// The last two entries finish the table; a put with an existing key would silently replace
		// the earlier cell, and none of the keys above is repeated.
		char2Braille.put('_',new CharBraille("456"));
		char2Braille.put('}',new CharBraille("356"));
	}
	
}
