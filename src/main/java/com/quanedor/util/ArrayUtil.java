/*
 * Static helpers for int and byte arrays: reading a fixed byte count from a stream, big-endian int
 * and byte conversion, membership tests, removing values, slicing and copying, and unboxing Vector
 * or Integer[] contents into int[]. Most builders return null rather than an empty array when
 * there is nothing to put in it.
 */
package com.quanedor.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ArrayUtil {
	/**
	 * Reads from the given InputStream, appended to a byte array identified by
	 * the given offset and len.
	 * 
	 * @param in
	 *            the given InputStream to read from
	 * @param offset
	 *            the offset to start reading from
	 * @param len
	 *            the total numbers of bytes to read from the given InputStream
	 * @return the read byte array
	 * @exception IOException
	 *                if the first byte cannot be read for any reason other than
	 *                end of file, or if the input stream has been closed, or if
	 *                some other I/O error occurs.
	 */
	public static byte[] ensureRead(InputStream in, int offset, int len)
			throws IOException {
		int cp = 0;
		int read = 0;
		byte[] input = new byte[len];
		// Reads chunks of at most 1024 bytes, each landing at offset + cp in the new array, until
		// len bytes have arrived or read returns -1 at the end of the stream.
		while (read > -1 && (cp < len)) {
			int chunk = len - cp;
			// make it limit by 1024
			chunk = chunk > 1024 ? 1024 : chunk;
			read = in.read(input, offset + cp, chunk);
			cp += read;
		}

		// A stream that ends early leaves cp below len, so the caller gets null rather than a
		// partly filled array.
		if (cp != len)
			input = null;

		return input;
	}

	/**
	 * Big-endian: the first of four bytes is the most significant, so {0, 0, 1, 2} gives 258.
	 * Masking with 0xFF keeps negative bytes from sign-extending over the higher bits.
	 */
	public static int arrayToInt(byte[] b) {
		int n = 0;
		for (int i = 0; i < 4; i++) {
			n <<= 8;
			n |= b[i] & 0xFF;
		}
		return n;
	}

	/**
	 * Inverse of arrayToInt: the lowest byte is written last, so 258 becomes {0, 0, 1, 2}.
	 */
	public static byte[] intToArray(int a) {
		byte[] ret = new byte[4];
		for (int i = 3; i >= 0; i--) {
			ret[i] = (byte) (a & 0xFF);
			a >>= 8;
		}
		return ret;
	}

	/**
	 * True when every value of main occurs somewhere in parent, however often; an empty main gives
	 * true.
	 */
	public static boolean arrayInArrayByte(int[] main, int[] parent) {
		boolean out = true;
		for (int i = 0; i < main.length; i++) {
			out = false;
			for (int j = 0; j < parent.length; j++) {
				if (main[i] == parent[j]) {
					out = true;
					break;
				}
			}

			if (out == false) {
				return out;
			}
		}
		return out;
	}

	public static boolean inArrayByte(int t, int[] d) {
		boolean out = false;
		for (int j = 0; j < d.length; j++) {
			if (d[j] == t) {
				out = true;
				break;
			}
		}
		return out;
	}

	/**
	 * Copies intArray without any value found in subarr, keeping order. The result is sized as
	 * intArray.length minus subarr.length, which matches the kept count only when each subarr
	 * value occurs exactly once in intArray. When nothing would remain, the result is null, not an
	 * empty array.
	 */
	public static int[] arraySubtractArray(int[] subarr, int[] intArray) {
		int[] res = null;
		int lengTmp = intArray.length - subarr.length;
		if (lengTmp > 0) {
			res = new int[lengTmp];
			int focusRes = 0;
			for (int i = 0; i < intArray.length; i++) {
				boolean find = false;
				for (int j = 0; j < subarr.length; j++) {
					if (subarr[j] == intArray[i]) {
						find = true;
						break;
					}
				}
				if (find == false) {
					res[focusRes] = intArray[i];
					focusRes += 1;
				}
			}
		}
		return res;
	}

	/**
	 * Removes every occurrence of subbyte and shifts later values left while keeping the original
	 * length; freed slots at the end stay 0. Example: {5, 7, 9} without 7 gives {5, 9, 0}. An
	 * empty input gives null.
	 */
	public static int[] arraySubtractByteShift(int subbyte, int[] intArray) {
		int[] res = null;
		int lengTmp = intArray.length;
		if (lengTmp > 0) {
			res = new int[lengTmp];
			boolean find = false;
			int index = 0;
			for (int i = 0; i < intArray.length; i++) {
				if (intArray[i] == subbyte) {
					find = true;
				} else {
					res[index] = intArray[i];
					index++;
				}
			}
			if (find) {
				res[intArray.length - 1] = 0;
			}
		}
		return res;
	}

	/**
	 * Removes every value that appears in any int[] of subarr. A null or empty subarr returns
	 * intArray itself, not a copy. The result is sized by the total subarr length, and the
	 * focusRes check stops writing once it is full.
	 */
	public static int[] arraySubtractArrays(Vector subarr, int[] intArray) {
		if(subarr == null || subarr.size() == 0){
			return intArray;
		}
		int[] res = null;
		int allSub = 0;
		int i, j,k ;
		for (i = 0; i < subarr.size(); i++) {
			allSub += ((int[]) subarr.elementAt(i)).length;
		}
		int lengTmp = intArray.length - allSub;
		if (lengTmp > 0) {
			res = new int[lengTmp];
			int focusRes = 0;
			for (i = 0; i < intArray.length; i++) {
				boolean find = false;
				for (j = 0; j < subarr.size(); j++) {
					int[] tmp = (int[]) subarr.elementAt(j);
					for ( k = 0; k < tmp.length; k++) {
						if (tmp[k] == intArray[i]) {
							find = true;
							break;
						}
					}
					if(find){
						break;
					}
				}
				if (find == false&&focusRes<res.length) {
					res[focusRes] = intArray[i];
					focusRes += 1;
				}
			}
		}
		return res;
	}
	
	
	/**
	 * With after true, returns the elements after posCompare; otherwise it returns those before
	 * it. For length 5 and posCompare 2, that is indices 3 to 4 or 0 to 1. Returns null when that
	 * range is empty.
	 */
	public static int[] subArray(int[] array, int posCompare,boolean after){
		int[] out = null;
		int lenTMP = 0;
		if(after){
			lenTMP = array.length-posCompare-1;
		}else{
			lenTMP = posCompare;
		}
		
		int index = 0;
		if(lenTMP>0){
			out = new int[lenTMP];
			if(after){
				for (int i = posCompare+1; i < array.length; i++) {
					out[index] = array[i];
					index++; 
				}
				
			}else{
				for (int i = 0; i < posCompare; i++) {
					out[index] = array[i];
					index++; 
				}
				
			}
		}
		return out;
	}
	
	public static int[] toByteArray(Integer[] B) {
		int[] out = null;
		if (B != null && B.length > 0) {
			out = new int[B.length];
			for (int i = 0; i < B.length; i++) {
				out[i] = ((Integer) B[i]).intValue();
			}
		}
		return out;
	}
	
	/**
	 * Each int keeps only its low 8 bits, so 300 becomes 44.
	 */
	public static byte[] intArraytoByteArray(int[] B) {
		byte[] out = null;
		if (B != null && B.length > 0) {
			out = new byte[B.length];
			for (int i = 0; i < B.length; i++) {
				out[i] = (byte) B[i];
			}
		}
		return out;
	}
	
	public static int[] toByteArray(Vector vectorOfBytes) {
		int[] out = null;
		if (vectorOfBytes != null && vectorOfBytes.size() > 0) {
			out = new int[vectorOfBytes.size()];
			for (int i = 0; i < vectorOfBytes.size(); i++) {
				out[i] = ((Integer) vectorOfBytes.elementAt(i)).intValue();
			}
		}
		return out;
	}

	public static String[] toStringArray(Object[] d) {
		String[] out = null;
		if (d != null && d.length > 0) {
			out = new String[d.length];
			for (int i = 0; i < d.length; i++) {
				out[i] = (String) d[i];
			}
		}
		return out;
	}

	public static boolean existInArrayString(String[] array, String input) {
		boolean out = false;
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i] != null && array[i].equals(input)) {
					out = true;
					break;
				}
			}
		}
		return out;
	}

	/**
	 * Checks only the first theNum entries, so theNum must not exceed array.length.
	 */
	public static boolean existInArrayString(String[] array, String input, int theNum) {
		boolean out = false;
		if (array != null) {
			int the = theNum;
			for (int i = 0; i < the; i++) {
				if (array[i] != null && array[i].equals(input)) {
					out = true;
					break;
				}
			}
		}
		return out;
	}
	public static int[] vectorToArray(Vector vec){
		int[] out = null;
		if(vec != null && vec.size() != 0){
			out = new int[vec.size()];
			for (int i = 0; i < vec.size(); i++) {
				out[i] = ((Integer)vec.elementAt(i)).intValue();
			}
		}
		return out;
	}
	
	/**
	 * Copies the first size elements; size must not exceed array.length.
	 */
	public static int[] cloneArray(int[] array,int size) {
		int[] out = null;
		if (array == null) {
			out = null;
		}else{
			out = new int[size];
			for (int i = 0; i < size; i++) {
				out[i] = array[i];
			}
		}

		return out;
	}
	
	/**
	 * Copies all of array into a new array of newSize with zeros after it; newSize must be at
	 * least array.length.
	 */
	public static int[] extendArray(int[] array,int newSize) {
		int[] out = null;
		if (array == null) {
			out = null;
		}else{
			out = new int[newSize];
			for (int i = 0; i < array.length; i++) {
				out[i] = array[i];
			}
		}
		return out;
	}
}
