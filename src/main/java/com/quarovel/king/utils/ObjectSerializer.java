package com.quarovel.king.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialization as text. Each byte becomes two letters from 'a' to 'p', high nibble first.
 */
public class ObjectSerializer {

		/**
		 * Decodes the string into bytes
		 * @param str
		 * @return      byte The decoded string to bytes
		 */
		public static byte[] decodeBytes(String str) {

			// Input must have the even length that encodeBytes produces. An odd length makes
			// charAt(i + 1) throw.
			byte[] bytes = new byte[str.length() / 2];
			for (int i = 0; i < str.length(); i += 2)
			{
				char c = str.charAt(i);
				bytes[i / 2] = (byte) ((c - 'a') << 4);
				c = str.charAt(i + 1);
				// Example: "dm" gives ('d'-'a')<<4 = 48, plus 12, which is 60 (0x3C). The byte
				// cast wraps, so "pp" yields -1 (0xFF).
				bytes[i / 2] += (c - 'a');
			}
			return bytes;
		}

		/**
		 * This method deserializes the Object
		 * @param str            The string to be deserialzied to get the object
		 * @return               Object The Deserialized object
		 * @throws      IOException
		 * @throws      ClassNotFoundException
		 */
		public static Object deserialize(String str)
				throws IOException, ClassNotFoundException{

			Object object = null;

			// Null or empty input gives null, mirroring serialize(null), which returns "".
			if(str != null && str.length() != 0){
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(str));

				ObjectInputStream ois = new ObjectInputStream(byteArrayInputStream);

				object = ois.readObject();
			}
			return object;
		}

		/**
		 * Encodes the bytes into a string
		 * @param bytes
		 * @return    String the encoded string
		 */
		public static String encodeBytes(byte[] bytes){

			StringBuffer strBuf = new StringBuffer();

			for (int i = 0; i < bytes.length; i++)
			{
				// The mask after the shift drops sign extension, so byte -1 gives 15 ('p') rather
				// than a negative offset.
				strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ('a')));
				strBuf.append((char) (((bytes[i]) & 0xF) + ('a')));
			}

			return strBuf.toString();
		}

		/**
		 * This method returns the serialized string out of the object.
		 * @param object
		 * @return     String The Serialized string
		 * @throws      IOException
		 */
		public static String serialize(Serializable object) throws IOException {
			String returnValue = "";

			if(object == null){
				returnValue = "";
			} else{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(object);

				// Closing flushes the stream's buffer. Reading baos before this could miss
				// trailing bytes.
				oos.close();
				returnValue = encodeBytes(baos.toByteArray());
			}
			return returnValue;
		}

}
