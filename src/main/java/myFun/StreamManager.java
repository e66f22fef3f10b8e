/*
 * Keeps one shared table of named, typed values and converts it to and from a compact binary
 * record stream built on DataInputStream and DataOutputStream. Each record is a UTF name, a
 * one-byte type tag from the constants below, and a payload whose layout depends on the tag; a UTF
 * end marker closes the stream. loadData reads records through the static getData decoder into two
 * parallel tables, putData adds entries directly, and packToByteArray writes the entries back out
 * in the same layouts. getByteArray and getWordsString read whole classpath resources as bytes or
 * text.
 */
package myFun;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class StreamManager {

  /**
   * These values are the tag bytes written into the stream, so changing one makes previously
   * packed data decode under a different layout.
   */
  public static final byte DATA_TYPE_ARRAY = 3;
  public static final byte DATA_TYPE_BOOLEAN = 7;
  public static final byte DATA_TYPE_BOOLEAN_ARRAY = 11;
  public static final byte DATA_TYPE_BYTE = 17;
  public static final byte DATA_TYPE_BYTEARRAY = 5;
  public static final byte DATA_TYPE_DARRAY = 4;
  public static final byte DATA_TYPE_DATE = 6;
  public static final byte DATA_TYPE_IMAGE = 8;
  public static final byte DATA_TYPE_INTEGER = 1;
  public static final byte DATA_TYPE_LONG = 10;
  public static final byte DATA_TYPE_SHORT = 9;
  public static final byte DATA_TYPE_SHORT_ARRAY = 14;
  public static final byte DATA_TYPE_SHORT_D_ARRAY = 15;
  public static final byte DATA_TYPE_SHORT_T_ARRAY = 16;
  public static final byte DATA_TYPE_STRING = 2;
  public static final byte DATA_TYPE_THREAD_ARRAY = 13;
  /**
   * Written as a UTF name after the last record; on load, a name equal to this ends reading, so an
   * entry stored under this key would cut off everything after it.
   */
  private static final String END_TAG = "*_E_O_F_*";
  /**
   * Created lazily by getIO on its first call and shared by every caller afterwards.
   */
  private static StreamManager instance;
  /**
   * Maps each name to its type tag as a Byte; packToByteArray looks the tag up here for every key
   * in Data, so the two tables must hold the same names.
   */
  private Hashtable<String, Object> Able;
  /**
   * Filled only by CreateAbleArray; neither packing nor loading reads it.
   */
  private Vector<Byte> AbleArray;
  /**
   * Maps each name to its decoded value, whose Java class depends on the tag in Able, such as
   * int[][] for DATA_TYPE_DARRAY.
   */
  private Hashtable<String, Object> Data;

  private StreamManager() {
    System.out.println("\ufffd\ufffd\ufffd\ube79\ufffd\ufffd");
    this.ReSet();
  }

  public static StreamManager getIO() {
    if (instance == null) {
      instance = new StreamManager();
    }
    return instance;
  }

  /**
   * Replaces both tables with empty ones, dropping all loaded and put entries; AbleArray is left
   * as it is.
   */
  public void ReSet() {
  	Data = new Hashtable<String, Object>();
    this.Able = new Hashtable<String, Object>();
    System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
  }

  /**
   * Wraps the bytes in a DataInputStream and parses them; for example, the output of
   * packToByteArray loads back into the same names and types.
   */
  public void loadData(byte[] data) {
    ByteArrayInputStream bis = new ByteArrayInputStream(data);
    DataInputStream dis = new DataInputStream(bis);
    this.loadData(dis);
  }
  
  /**
   * This only opens the resource and reads nothing. The caller passes the stream to
   * loadData(DataInputStream). A relative path resolves against the myFun package, so paths
   * start with "/".
   */
  public DataInputStream loadData(String srcPath){
  	InputStream is = StreamManager.class.getResourceAsStream(srcPath);
		DataInputStream dis = new DataInputStream(is);
    return dis; 
  }
  
  /**
   * Records are added to the existing tables, so a name already present is overwritten and other
   * entries stay. The stream is closed only after the end marker is read. On any exception,
   * including running out of input before the marker, the message names the last name read, and
   * records stored before it remain in the tables.
   */
  public void loadData(DataInputStream dis) {
  	String name = null;
    byte type;
    try {
      for(name=dis.readUTF();!name.equals(END_TAG); name=dis.readUTF()) {
        type = dis.readByte();
        // The tag is stored before decoding, so if getData throws, Able holds this name while Data
        // does not.
        this.Able.put(name, new Byte(type));
        this.Data.put(name, this.getData(dis, type));
      }
      dis.close();
    }
    catch(Exception e)       {
      System.out.println("parseData err " + name + e.toString());
    }
  }

  /**
   * The value's class must match what packToByteArray casts to for that tag, for example int[] for
   * DATA_TYPE_ARRAY or Date for DATA_TYPE_DATE; otherwise packing fails with a cast exception.
   */
  public void putData(String name, Object data, byte type) {
    this.Able.put(name, new Byte(type));
    this.Data.put(name, data);
  }

  /**
   * Entries come out in the Hashtable's enumeration order, not insertion order, which is harmless
   * because loading looks values up by name. Returns null if any tag is unknown or any write or
   * cast throws, so no partial stream is ever returned.
   */
  public byte[] packToByteArray() {
    byte[] data = null;
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Enumeration<String> names = this.Data.keys();
      while (names.hasMoreElements()) {
        String name = names.nextElement();
        dos.writeUTF(name);
        Object obj = this.Data.get(name);
        // Here break and continue both move on to the next name, because nothing follows the switch.
        switch (((Byte) this.Able.get(name)).byteValue()) {
          case DATA_TYPE_INTEGER:
            dos.writeByte(DATA_TYPE_INTEGER);
            dos.writeInt(((Integer) obj).intValue());
            continue;
          case DATA_TYPE_STRING:
            dos.writeByte(DATA_TYPE_STRING);
            dos.writeUTF((String) obj);
            continue;
          case DATA_TYPE_ARRAY:
            dos.writeByte(DATA_TYPE_ARRAY);
            int[] integer = (int[]) obj;
            // Each array is prefixed with its int length; nested arrays also prefix each inner
            // array, so {{1,2},{3}} becomes 2, 2, 1, 2, 1, 3.
            dos.writeInt(integer.length);
            for(int i=0;i<integer.length ;i++) {
              dos.writeInt(integer[i]);
            }
            break;
          case DATA_TYPE_DARRAY:
            dos.writeByte(DATA_TYPE_DARRAY);
            int[][] integer_D = (int[][]) obj;
            dos.writeInt(integer_D.length);
            for(int i=0,j;i<integer_D.length ;i++) {
              dos.writeInt(integer_D[i].length);
              for (j=0; j<integer_D[i].length ; j++) {
                dos.writeInt(integer_D[i][j]);
              }
            }
            break;
          case DATA_TYPE_BYTEARRAY:
            dos.writeByte(DATA_TYPE_BYTEARRAY);
            byte[] byteArray = (byte[])obj;
            dos.writeInt( byteArray.length );
            for( int i=0; i<byteArray.length; i++ ){
              dos.writeByte( byteArray[ i ] );
            }
            break;
          case DATA_TYPE_DATE:
            dos.writeByte(DATA_TYPE_DATE);
            dos.writeLong(((Date) obj).getTime());
            continue;
          case DATA_TYPE_BOOLEAN:
            dos.writeByte(DATA_TYPE_BOOLEAN);
            dos.writeBoolean(((Boolean) obj).booleanValue());
            continue;
          case DATA_TYPE_IMAGE:
            dos.writeByte(DATA_TYPE_IMAGE);
            // Same layout as DATA_TYPE_BYTEARRAY, a length followed by the raw bytes, which is why
            // getData decodes both tags in one case.
            dos.writeInt(((byte[]) obj).length);
            dos.write((byte[]) obj);
						continue;
          case DATA_TYPE_SHORT:
            dos.writeByte(DATA_TYPE_SHORT);
            dos.writeShort(((Short) obj).shortValue());
            continue;
          case DATA_TYPE_LONG:
            dos.writeByte(DATA_TYPE_LONG);
            dos.writeLong(((Long) obj).longValue());
            continue;
          case DATA_TYPE_BOOLEAN_ARRAY:
            dos.writeByte( DATA_TYPE_BOOLEAN_ARRAY );
            boolean[] booleanArray = (boolean[])obj;
            dos.writeInt(booleanArray.length );
            for( int i=0; i<booleanArray.length; i++ ){
              dos.writeBoolean( booleanArray[ i ] );
            }
            break;
          case DATA_TYPE_THREAD_ARRAY:
            dos.writeByte(DATA_TYPE_THREAD_ARRAY);
            int[][][] threadArray = (int[][][]) obj;
            dos.writeInt(threadArray.length);
            for(int i=0,j, k; i<threadArray.length ;i++){
              dos.writeInt(threadArray[i].length);
              for(j=0; j<threadArray[i].length ; j++ ){
                dos.writeInt(threadArray[i][j].length);
                for(k=0; k<threadArray[i][j].length ; k++ ){
                  dos.writeInt(threadArray[i][j][k]);
                }
              }
            }
            break;
          case DATA_TYPE_SHORT_ARRAY:
            dos.writeByte( DATA_TYPE_SHORT_ARRAY );
            short[] shorter = (short[])obj;
            dos.writeInt( shorter.length );
            for( int i=0; i<shorter.length; i++ ){
              dos.writeShort( shorter[ i ] );
            }
            break;
          case DATA_TYPE_SHORT_D_ARRAY:
            dos.writeByte( DATA_TYPE_SHORT_D_ARRAY );
            short[][] shorter_D = (short[][])obj;
            dos.writeInt( shorter_D.length );
            for( int i=0,j; i<shorter_D.length; i++ ){
              dos.writeInt( shorter_D[ i ].length );
              for( j=0; j<shorter_D[ i ].length; j++ ){
                dos.writeShort( shorter_D[ i ][ j ] );
              }
            }
            break;
          case DATA_TYPE_SHORT_T_ARRAY:
            dos.writeByte( DATA_TYPE_SHORT_T_ARRAY );
            short[][][] short_T = (short[][][])obj;
            dos.writeInt( short_T.length );
            for( int i=0, j, k; i<short_T.length; i++ ){
              dos.writeInt( short_T[ i ].length );
              for( j=0; j<short_T[ i ].length; j++ ){
                dos.writeInt( short_T[ i ][ j ].length );
                for( k=0; k<short_T[ i ][ j ].length; k++ ){
                  dos.writeShort( short_T[ i ][ j ][ k ] );
                }
              }
            }
            break;
          case DATA_TYPE_BYTE:
            dos.writeByte( DATA_TYPE_BYTE );
            dos.writeByte( ((Byte)obj).byteValue() );
            continue;
          default:
            System.out.println( "Unknown data type !!!" + name);
            dos.close();
            bos.close();
            return null;
        }
      }
      // The marker follows the last record so loadData knows where to stop; a stream lacking it
      // ends in an EOF exception inside loadData.
      dos.writeUTF(END_TAG);
      dos.close();
      data = bos.toByteArray();
      bos.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }

  /**
   * Reads until end of stream in chunks of up to 100 bytes, copying into a buffer one chunk larger
   * each time; for 250 bytes the result grows 100, 200, 250. Returns null both for a null stream
   * and for a stream that is already empty.
   */
  public byte[] getByteArray(InputStream is) throws Exception {
    if (is != null) {
      int len = 100;
      byte[] res = null;
      byte[] tmp = new byte[len];
      while (true) {
        // read may return fewer than 100 bytes, so only cur_read_num bytes of tmp are copied each
        // time.
        int cur_read_num = is.read(tmp, 0, len);
        if (cur_read_num == -1) {
          break;
        }
        if (res == null) {
          res = new byte[cur_read_num];
          System.arraycopy(tmp, 0, res, 0, cur_read_num);
        } 
        else {
          byte[] newres = new byte[res.length + cur_read_num];
          System.arraycopy(res, 0, newres, 0, res.length);
          System.arraycopy(tmp, 0, newres, res.length, cur_read_num);
          res = newres;
        }
      }
      return res;
    }
    return null;
  }

  /**
   * Returns null when the name was never loaded or put, or after ReSet.
   */
  public Object getData(String key) {
    return this.Data.get(key);
  }

  /**
   * The boolean parameter is ignored; like the one-argument form, any nonzero byte reads as true.
   */
  public static boolean readBoolean(boolean data,DataInputStream dIn)
  throws Exception{
    return dIn.readByte() != 0;
  }
  public static boolean readBoolean(DataInputStream dIn)
    throws Exception{
      if(dIn == null){
        System.out.println("I am not clear?");
      }
      return dIn.readByte() != 0;
  }
  /**
   * Creates the vector on first use, then appends the tag, so tags keep the order of the calls.
   */
  public void CreateAbleArray(byte type){
    if(AbleArray==null){
      AbleArray=new Vector<Byte>();
    }
    AbleArray.addElement(new Byte(type));
  }

  /**
   * Decodes one payload in the layout packToByteArray writes for the same tag, reading lengths
   * before elements. For an unknown tag it reads nothing and returns null, so the caller's next
   * readUTF starts where that payload would have been.
   */
  public static Object getData( DataInputStream dis, byte type ) throws Exception{
    int tempInt1, tempInt2 , tempInt3 ;
    int[] tempIntArray;
    int[][] tempIntDArray;
    byte[] tempbyteArray;
    Object o;
    switch ( type ) {
      case DATA_TYPE_STRING:
        o = dis.readUTF();
        break;
      case DATA_TYPE_INTEGER:
        o = new Integer( dis.readInt() );
        break;
      case DATA_TYPE_THREAD_ARRAY:
        // A negative length read here makes the array allocation throw, which loadData catches and
        // reports.
        tempInt1 = dis.readInt();
        int[][][] tArrayData = new int[ tempInt1 ][][];
        for(int i=0, j, k ; i< tempInt1 ; i++ ){
          tempInt2 = dis.readInt();
          tArrayData[ i ] = new int[ tempInt2 ][];
          for( j=0; j<tempInt2; j++ ){
            tempInt3 = dis.readInt();
            tArrayData[ i ][ j ] = new int[ tempInt3 ];
            for( k=0; k<tempInt3; k++ ){
              tArrayData[ i ][ j ][ k ] = dis.readInt();
            }
          }
        }
        o = tArrayData;
        break;
      case DATA_TYPE_DATE:
        o = new java.util.Date( dis.readLong() );
        break;
      case DATA_TYPE_LONG:
        o = new Long( dis.readLong() );
        break;
      case DATA_TYPE_SHORT:
        o = new Short( dis.readShort() );
        break;
      case DATA_TYPE_BYTE:
        o = new Byte( dis.readByte() );
        break;
      case DATA_TYPE_BOOLEAN:
        o = new Boolean( dis.readBoolean() );
        break;
      case DATA_TYPE_DARRAY:
        tempInt1 = dis.readInt();
        tempIntDArray = new int[ tempInt1 ][];
        for( int i=0, j; i<tempInt1; i++ ){
          tempInt2 = dis.readInt();
          tempIntDArray[ i ] = new int[ tempInt2 ];
          for(j=0; j<tempInt2; j++){
            tempIntDArray[ i ][ j ] = dis.readInt();
          }
        }
        o = tempIntDArray;
        break;
      case DATA_TYPE_SHORT_D_ARRAY:
        tempInt1 = dis.readInt();
        short[][] S_D_ArrayData = new short[ tempInt1 ][];
        for( int i=0, j; i<tempInt1; i++ ){
          tempInt2 = dis.readInt();
          S_D_ArrayData[ i ] = new short[ tempInt2 ];
          for( j=0; j<tempInt2; j++ ){
            S_D_ArrayData[ i ][ j ] = dis.readShort();
          }
        }
        o = S_D_ArrayData;
        break;
      case DATA_TYPE_SHORT_T_ARRAY:
        tempInt1 = dis.readInt();
        short[][][] S_T_ArrayData = new short[ tempInt1 ][][];
        for( int i=0, j, k; i<tempInt1; i++ ){
          tempInt2 = dis.readInt();
          S_T_ArrayData[ i ] = new short[ tempInt2 ][];
          for( j=0; j<tempInt2; j++ ){
            tempInt3 = dis.readInt();
            S_T_ArrayData[ i ][ j ] = new short[ tempInt3 ];
            for( k=0; k<tempInt3; k++ ){
              S_T_ArrayData[ i ][ j ][ k ] = dis.readShort();
            }
          }
        }
        o = S_T_ArrayData;
        break;
      case DATA_TYPE_SHORT_ARRAY:
        tempInt1 = dis.readInt();
        short[] S_A_Data = new short[ tempInt1 ];
        for( int i=0; i<tempInt1; i++ ){
          S_A_Data[ i ] = dis.readShort();
        }
        o = S_A_Data;
        break;
      case DATA_TYPE_BOOLEAN_ARRAY:
        tempInt1 = dis.readInt();
        boolean[] barray = new boolean[ tempInt1 ];
        for(int i=0; i<tempInt1; i++ ){
          barray[ i ] = dis.readBoolean();
        }
        o = barray;
        break;
        
      case DATA_TYPE_BYTEARRAY:
      // Images and byte arrays share one layout, so both come back as a plain byte[] and the tag
      // in Able is the only way to tell them apart.
      case DATA_TYPE_IMAGE:
        tempInt1  = dis.readInt();
        tempbyteArray = new byte[ tempInt1 ];
        for( int i=0; i<tempInt1; i++ ){
          tempbyteArray[ i ] = dis.readByte();
        }
        o = tempbyteArray;
        break;
      case DATA_TYPE_ARRAY:
        tempInt1 = dis.readInt();
        tempIntArray = new int[ tempInt1 ];
        for( int i=0; i<tempInt1; i++){
          tempIntArray[ i ] = dis.readInt();
        }
        o = tempIntArray;
        break;
      default:
          System.out.println( "Unknown data type !!!");
        o = null;
        break;
    }
    return o;
  }
  /**
   * Reads a resource and decodes it as a string.
   * @param path String
   * @param code String
   * @return String
   */
  public String getWordsString(String path, String code) {
    InputStream is = null;
    byte[] data;
    String allString = null;
    try {
			is = StreamManager.class.getResourceAsStream(path);
      data = getByteArray(is);
      is.close();
      allString = new String(data, code);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return allString;
  }
}
