/*
 * Reads and writes fixed-width integers, length-prefixed strings and raw byte runs in one byte
 * array through a single cursor, position, bounded by limit. The instance methods use the
 * byteOrder field, big-endian by default, while the static encode and get helpers take the order
 * as an argument and return the index just past the bytes they touch. A packet is built from
 * position 0: reserveShort may leave a two-byte length slot, the put methods append values, and
 * finishPacket stores the final position as the packet length. The read methods that check bounds
 * return zero or an empty string past limit instead of throwing, yet still move the cursor.
 */
package com.bradevan.mobile.android.io;

import com.bradevan.mobile.android.util.ByteHex;

public final class PacketBuffer extends AsciiUtil {
	/**
	 * Every branch in this class tests only for BIG_ENDIAN, so any other order value, not just
	 * LITTLE_ENDIAN, is treated as little-endian.
	 */
	public static final int  BIG_ENDIAN  =  0;
	public static final int  LITTLE_ENDIAN  =  1;
	public static final int  INT_SIZE  =  4;
	public static final int  SHORT_SIZE  =  2;
	public static final int  FLAG_ONE  =  1;
	public static final int  FLAG_TWO  =  2;
	public static final int  FLAG_FOUR  =  4;
	public static final int  FLAG_EIGHT  =  8;
	public static final int  LENGTH_SHORT_SIZE  =  2;
	public static final byte  CHECKSUM_MASK  =  0x0F;
	public static final int  LONG_HALF_SIZE  =  4;
	public static final int  MAX_FIELD_SIZE  =  16;
	public static final int  HEADER_SIZE  =  6;
	
	// 버퍼
	protected byte[] buffer  =  null;
	
	// 버퍼의 최대 길이 limit
	protected int limit  =  0;
	
	// 버퍼의 위치 position
	protected int position  =  0;
	
	// 패킷 길이를 기록할 위치 (Integer.MAX_VALUE이면 미지정)
	protected int mark  =  0;
	
	/**
	 * Leaves buffer null and limit 0, so capacity() reports 0 and any put or read that touches
	 * buffer throws NullPointerException.
	 */
	public PacketBuffer() {
		super();
		reset();
	}

	
	/**
	 * The caller's array itself becomes the buffer, so every put writes straight into it; a null
	 * array leaves buffer null and limit 0.
	 */
	public PacketBuffer( byte[] _buffer ) {
		super();
		
		// 버퍼를 제대로 할당했다면.
		if( _buffer != null ) {
			buffer  =  _buffer;
			limit  =  _buffer.length;
		}
		
		reset();
	}

	public PacketBuffer( byte[] _buffer, byte _autoexpand ) {
		super();
		// 버퍼를 제대로 할당했다면.
		if( _buffer != null ) {
			buffer  =  _buffer;
			limit  =  1024;
		}
		
		reset();
	}

	@Override
	public final void finalize()
	{
		// Only drops the reference to the array; a caller still holding the array from getBuffer
		// keeps it.
		release();
	}

	/**
	 * Read by every instance method that does not take an explicit order; the static helpers
	 * ignore it.
	 */
	private int byteOrder  =  BIG_ENDIAN;		// 기본은 big endian
	
	private void reset() {
		position  =  0;

		// 길이 위치 초기화
		mark  =  Integer.MAX_VALUE;
	}
		
	private void release() {
		buffer  =  null;
	}
	
	private int capacity() {
		// A null buffer reports 0 whatever limit holds.
		return buffer != null ? limit : 0;
	}

	public final byte[] getBuffer() {
		return buffer;
	}
	
	private void setBuffer( byte[] new_buffer ) {
		buffer  =  new_buffer;
	}

	
	private void setByteOrder( int order ) {
		byteOrder  =  order;
	}
	
	public final int getTag() {
		// The cursor doubles as the count of bytes written so far when a packet is built from 0.
		return position;
	}
	
	private int setTag( int pos ) {
		position  =  pos;
		return pos;
	}

	private boolean hasBuffer() {
		return ( buffer != null );
	}
	
	private boolean hasRemaining() {
		// True while at least one byte is left before limit; it compares against limit, not the
		// array length.
		return( position < limit );
	}

	// 버퍼의 pos 위치의 byte를 읽는다.
	private byte getByte( int pos ) {
		return buffer[ pos ];
	}
	
	private static byte getByte( byte[] buf, int pos ) {
		return buf[ pos ];
	}
	
	// buf의 pos 위치에서 short를 읽는다.
	private short getShort( byte[] buf, int pos ) {
		return getShort( buf, pos, byteOrder );
	}
	
	// buf의 pos 위치에서 int를 읽는다.
	private int getInt( byte[] buf, int pos ) {		
		return readIntAt( buf, pos, byteOrder );
	}
	
	// buf의 pos 위치에서 long를 읽는다.
	private static long getLong( byte[] buf, int pos, int byte_order ) {
		long l  =  0;
		
		// Each byte is widened to long and masked with 0xFF before shifting, so a negative byte
		// adds no sign bits; big-endian bytes 00 00 00 00 00 00 01 00 give 256, and the same bytes
		// little-endian give 1L << 48.
		if( byte_order  ==  BIG_ENDIAN ) {
			l  =  ( ((long) buf[ pos ] & 0xFF) << 56 ) |
						( ((long) buf[ pos+1 ] & 0xFF) << 48 ) |
						( ((long) buf[ pos+2 ] & 0xFF) << 40 ) |
						( ((long) buf[ pos+3 ] & 0xFF) << 32 ) |
						( ((long) buf[ pos+4 ] & 0xFF) << 24 ) |
						( ((long) buf[ pos+5 ] & 0xFF) << 16 ) |
						( ((long) buf[ pos+6 ] & 0xFF) << 8 ) |
						( ((long) buf[ pos+7 ] & 0xFF) );
		}
		else {
			l  =  ( ((long) buf[ pos ] & 0xFF) ) |
						( ((long) buf[ pos+1 ] & 0xFF) << 8 ) |
						( ((long) buf[ pos+2 ] & 0xFF) << 16 ) |
						( ((long) buf[ pos+3 ] & 0xFF) << 24 ) |
						( ((long) buf[ pos+4 ] & 0xFF) << 32 ) |
						( ((long) buf[ pos+5 ] & 0xFF) << 40 ) |
						( ((long) buf[ pos+6 ] & 0xFF) << 48 ) |
						( ((long) buf[ pos+7 ] & 0xFF) << 56 );
		}

		return l;
	}
	
	// buf의 pos 위치에서 length만큼을 string으로 읽는다.
	private static String getString( byte[] buf, int pos, int length )
	{
		// Decodes with the platform default charset; pos + length past the end of buf makes
		// arraycopy throw.
		byte d[]  =  new byte[ length ];
		copyBytes( buf, pos, d, 0, length );
		
		return new String( d );
	}
	
	// 바이트 배열 복사
	private static void copyBytes( byte[] src, int src_pos, byte[] dst, int dst_pos, int len ) {
		System.arraycopy( src, src_pos, dst, dst_pos, len );
	}
	
	public final int reserveShort(  ) {
		
		// 현재 position을 mark에 저장후 position은 2만큼 증가한다.
		mark  =  position;
		
		return( setTag( position + 2 ) );
	}
	
	// 현재 position을 mark에 저장후 position은 size만큼 증가한다.
	private int reserve( int size ) {
		mark  =  position;
		
		return( setTag( position + size ) );
	}
	
	public final byte[] finishPacket() {
		// 길이 위치가 지정되었으면, 적용한다.
		int real_packet_size  =  0;
		// With a reserved slot at mark 0 and position 20, the big-endian short 00 14 is written at
		// bytes 0 and 1; without one, the same value goes to bytes 4 and 5. The length is the
		// whole count from index 0 and is cast to short, and position is left unchanged.
		if( mark != Integer.MAX_VALUE ) {
			real_packet_size  =  position;

			// 실 패킷의 길이를 저장한다.
			encodeShortDefault( buffer, mark, (short) real_packet_size );
		}
		// -> header인 경우.
		else {
			real_packet_size  =  position;
			encodeShortDefault( buffer, 4, (short) real_packet_size );
		}
		
		return buffer;
	}
	
	// 바이트 배열을 separator로 이어 문자열로 만든다.
	private static String getBytesString( byte buf[], int offset, int len, String separator ) {	
		StringBuffer str_buf  =  new StringBuffer( 512 );
		// len becomes the exclusive end index; each byte prints as signed decimal, so {1, -2} with
		// "," gives "1,-2" and no trailing separator.
		len  +=  offset;
		for( int i  =  offset; i < len; i++ ) {
			String str  =  "" + buf[ i ];
			str_buf.append( str.toUpperCase() );
			if( i + 1 != len ) {
				str_buf.append( separator );
			}
		}
		
		return str_buf.toString();
		
	}
	
	// 현재 위치에서 데이터를 읽고 position을 이동하는 method들이다.
	// 범위를 벗어나면 0을 반환한다.
	
	// ex) short s = buffer.readShortValue();
	private short readShortValue()
	{
		short s = readShortDefault();
		return s;
	}
	
	private byte readByte()
	{
		int start  =  position;
		// The cursor moves before the bounds test, so a read past limit returns 0 but still
		// consumes the byte.
		position  +=  1;
		return ( ( position <= limit && position >= 0 ) ? buffer[ start ] : 0 );
	}
	
	private short readShort()
	{
		short s = readShortDefault();
		return s;
	}
	
	private short readShortDefault()
	{
		return readShortOrdered( byteOrder );
	}	

	private short readShortOrdered( int byte_order )
	{
		int start  =  position;
		position  +=  2;
		// As with readByte, position advances by 2 even when the short does not fit before limit
		// and 0 is returned.
		short s = ( ( position <= limit && position >= 0 ) ? getShort( buffer, start, byte_order ) : 0 );
		return s;
	}
	
	private static short getShort( byte[] buf, int pos, int byte_order )
	{
		short s  =  0;
		if( byte_order  ==  BIG_ENDIAN ) {
			// Masking each byte with 0xFF stops sign extension; big-endian FF 7F gives 0xFF7F,
			// which the cast turns into -129, while without the mask a byte like 0x80 would fill
			// the high bits with ones.
			s  =  (short) ( ( ((int) buf[ pos ] & 0x000000FF ) << 8 ) |
							( (int) buf[ pos+1 ] & 0x000000FF ) );
		}
		else {
			s  =  (short) ( ( (int) buf[ pos ] & 0x000000FF ) |
							( ( (int) buf[ pos+1 ] & 0x000000FF ) << 8 ) );
		}
		
		return s;
	}

	// int 반환
	private int readInt()
	{
		int start  =  position;
		position  +=  4;
		int i = ( ( position <= limit && position >= 0 ) ? readIntAt( buffer, start, byteOrder ) : 0 ); 
		return i;
	}

	private static int readIntAt( byte[] buf, int pos, int byte_order )
	{
		int i  =  0;
		
		if( byte_order  ==  BIG_ENDIAN ) {
			// Big-endian 00 00 01 02 gives 258; the same bytes little-endian give 0x02010000,
			// which is 33619968.
			i  =  ( ( ((int) buf[ pos ] & 0x000000FF ) << 24 ) |
					( ( (int) buf[ pos+1 ] & 0x000000FF ) << 16 ) |
					( ( (int) buf[ pos+2 ] & 0x000000FF ) << 8 ) |
					( (int) buf[ pos+3 ] & 0x000000FF ) );
		}
		else {
			i  =  ( (int) buf[ pos ] & 0x000000FF ) |
					( ( (int) buf[ pos+1 ] & 0x000000FF ) << 8 ) |
					( ( (int) buf[ pos+2 ] & 0x000000FF ) << 16 ) |
					( ( (int) buf[ pos+3 ] & 0x000000FF ) << 24 );
		}
		
		return i;
	}

	// long를 그냥 읽는다. 
	// ex) long l = buffer.readLong() => 이때 position 은 이동한다.
	private long readLong()
	{
		int start  =  position;
		position  +=  8;
		// Moves the cursor by 8 and returns 0 if those 8 bytes would pass limit.
		long l = ( ( position <= limit && position >= 0 ) ? getLong( buffer, start, byteOrder ) : 0 ); 
		return l;		
	}

	// long을 buf의 pos에서 읽어온다. 
	// ex) long l = buffer.readLongAt( buf, 11 ); => 이때 position 은 이동하지 않는다.
	private long readLongAt( byte[] buf, int pos )
	{
		long l  =  0;
		
		// Same decoding as getLong but with the byteOrder field; the cursor is not touched because
		// buf and pos are passed in.
		if( byteOrder  ==  BIG_ENDIAN ) {
			l  =  ( ((long) buf[ pos ] & 0xFF) << 56 ) |
						( ((long) buf[ pos+1 ] & 0xFF) << 48 ) |
						( ((long) buf[ pos+2 ] & 0xFF) << 40 ) |
						( ((long) buf[ pos+3 ] & 0xFF) << 32 ) |
						( ((long) buf[ pos+4 ] & 0xFF) << 24 ) |
						( ((long) buf[ pos+5 ] & 0xFF) << 16 ) |
						( ((long) buf[ pos+6 ] & 0xFF) << 8 ) |
						( ((long) buf[ pos+7 ] & 0xFF) );
		}
		else {
			l  =  ( ((long) buf[ pos ] & 0xFF) ) |
						( ((long) buf[ pos+1 ] & 0xFF) << 8 ) |
						( ((long) buf[ pos+2 ] & 0xFF) << 16 ) |
						( ((long) buf[ pos+3 ] & 0xFF) << 24 ) |
						( ((long) buf[ pos+4 ] & 0xFF) << 32 ) |
						( ((long) buf[ pos+5 ] & 0xFF) << 40 ) |
						( ((long) buf[ pos+6 ] & 0xFF) << 48 ) |
						( ((long) buf[ pos+7 ] & 0xFF) << 56 );
		}

		return l;
	}
	
	// big endian unsigned int를 읽는다.
	private long readUnsignedInt()
	{
		int start  =  position;
		position  +=  4;
		// Always big-endian whatever byteOrder holds; the 0xFFFFFFFFL mask turns FF FF FF FF into
		// 4294967295 rather than -1.
		return ( position <= buffer.length && position >= 0 ) ? ( readIntAt( buffer, start, BIG_ENDIAN ) & 0xFFFFFFFFL ) : 0;
	}


	private static long readUnsignedIntAt( byte buf[], int pos )
	{
		return readIntAt( buf, pos, BIG_ENDIAN ) & 0xFFFFFFFFL;
	}
	
	// 길이(short) + string을 읽는다.
	private String readString()
	{
		short len  =  readShortDefault();
		// The prefix is a signed short, so a stored length of 0x8000 or more reads as negative and
		// yields "" with only the two prefix bytes consumed; a positive length that runs past
		// limit still moves the cursor past it.
		if( len > 0 ) {
			position  +=  len;
			if( position <= limit && position >= 0 ) {
				byte d[]  =  new byte[ len ];
				copyBytes( buffer, position - len, d, 0, len );
				return new String( d );
			}
			return new String( "" );
		}
		return new String( "" );
	}
	
	private String readStringValue()
	{
		// Same steps and results as readString.
		short len  =  readShortDefault();
		if( len > 0 ) {
			position  +=  len;
			if( position <= limit && position >= 0 ) {
				byte d[]  =  new byte[ len ];
				copyBytes( buffer, position - len, d, 0, len );
				return new String( d );
			}
			return new String( "" );
		}
		return new String( "" );
	}
	
	// 길이(short)를 읽고 그 길이만큼 건너뛴다.
	private int skipString()
	{
		short len  =  readShortDefault();
		// No bounds check: the cursor moves by the signed prefix, so a negative value moves it
		// backwards and a large one can pass limit.
		return( position += len );
	}
	
	private int skipBytes()
	{
		short len  =  readShortDefault();
		return( position += len );
	}
	
	// 다음 byte의 0x20 bit를 확인한다. position은 이동하지 않는다.
	private byte peekNextFlag()
	{
		int pos  =  position;
		// Looks at the byte one past the current position, not the byte at position, and returns
		// only its 0x20 bit without moving the cursor.
		if( pos + 1 < limit ) {
			pos++;
			return (byte) ( buffer[ pos ] & 0x20 );
		}
		return 0;
	}
	
	// 직전 byte의 하위 5bit
	private int lastByteLowBits()
	{
		// Reads the byte just before the cursor; at position 0 the index is -1 and the array
		// access throws.
		return buffer[ position - 1 ] & 0x1F;
	}
	
	// 다음 byte의 0x20 bit가 있으면 -1, 아니면 2byte에서 10bit 길이를 읽는다.
	private int readExtendedLength()
	{
		int pos  =  position;
		if( pos + 1 < limit ) {
			pos++;
			// The 0x20 test is on the byte one past the cursor; when it is set, -1 is returned and
			// nothing is consumed.
			if( (byte) ( buffer[ pos ] & 0x20 ) != 0 ) {
				return -1;
			}
		}
		// Otherwise two bytes are consumed: the first gives bits 0 to 7 and the top two bits of
		// the second give bits 8 and 9, so 34 C0 yields 52 + 768 = 820, and results range from 0
		// to 1023.
		return ( readByte() & 0xFF ) + ( ( readByte() & 0xC0 ) << 2 );
	}
	
	// checksum과 key를 읽고, 이후 데이터를 key로 복호화하며 checksum을 검증한다.
	// position은 checksum과 key 다음에 머문다.
	private boolean decodeAndVerify( int length )
	{
		// The key byte is stored XORed with 0x0F and is unmasked here before use.
		byte checksum  =  readByte();
		byte key  =  (byte) ( readByte() ^ 0x0F );
		byte sum  =  0;
		if( length > 0 && length <= limit ) {
			// With length 10 and position 8 after the two reads, bytes 8 to 11 are processed. The
			// checksum is the XOR of the bytes as stored, before decoding, and the bytes are
			// decoded in place even when the checksum fails, so a second call would decode them
			// again.
			int end  =  length + position - 6;
			for( int pos  =  position; pos < end; pos++ ) {
				byte b  =  buffer[ pos ];
				sum  ^=  b;
				buffer[ pos ]  =  (byte) ( b ^ key );
			}
		}
		return checksum == sum;
	}

	// 바이트를 읽어 hex 문자열로 만들고, sep_count 글자마다 sep를 넣는다.
	private String readHexWithSeparator( int size_with_sep, String sep, int sep_count )
	{
		StringBuffer hex = new StringBuffer();
		// The argument counts bytes to read, and size counts the characters appended from
		// ByteHex.toHex, so the separator is inserted whenever that count is a multiple of
		// sep_count and more bytes remain; a sep_count of 0 throws ArithmeticException.
		int end  =  position + size_with_sep; //들어 온값은 길이 이므로.
		int size  =  0;

		while ( position < end ) {
			String str  =  ByteHex.toHex( readByte() );
			hex.append( str );
			size  +=  str.length();
			if ( position < end && ( size % sep_count )  ==  0 ) {
				hex.append( sep );
			}
		}

		return hex.toString();
	}

	// 현재 position에 값을 쓰고 position을 이동한다.
	public final int putByte( byte character )
	{
		// Checked only against the array length, not limit; writing past the end of the array
		// throws ArrayIndexOutOfBoundsException.
		buffer[ position ]  =  character;
		return ++position;
	}


	public final int putShort( short character )
	{
		// encodeShortDefault returns the index after the two bytes, which becomes the new cursor.
		return( position = encodeShortDefault( buffer, position, character ) );
	}

	public final int putInt( int character )
	{
		int pos  =  position;
		if( byteOrder  ==  BIG_ENDIAN ) {
			// Writing 258 big-endian stores 00 00 01 02; little-endian stores 02 01 00 00.
			buffer[ pos ]  =  (byte) ( ( character >> 24 ) & 0xFF );
			buffer[ pos+1 ]  =  (byte) ( ( character >> 16 ) & 0xFF );
			buffer[ pos+2 ]  =  (byte) ( ( character >> 8 ) & 0xFF );
			buffer[ pos+3 ]  =  (byte) ( character & 0xFF );
		}
		else {
			buffer[ pos ]  =  (byte) ( character & 0xFF );
			buffer[ pos+1 ]  =  (byte) ( ( character >> 8 ) & 0xFF );
			buffer[ pos+2 ]  =  (byte) ( ( character >> 16 ) & 0xFF );
			buffer[ pos+3 ]  =  (byte) ( ( character >> 24 ) & 0xFF );
		}
		position  =  pos + 4;
		return position;
	}

	private int putLong( long character )
	{
		int pos  =  position;
		if( byteOrder  ==  BIG_ENDIAN ) {
			// Like putInt, no check against limit; the eight bytes must fit in the array.
			buffer[ pos ]  =  (byte) ( ( character >> 56 ) & 0xFF );
			buffer[ pos+1 ]  =  (byte) ( ( character >> 48 ) & 0xFF );
			buffer[ pos+2 ]  =  (byte) ( ( character >> 40 ) & 0xFF );
			buffer[ pos+3 ]  =  (byte) ( ( character >> 32 ) & 0xFF );
			buffer[ pos+4 ]  =  (byte) ( ( character >> 24 ) & 0xFF );
			buffer[ pos+5 ]  =  (byte) ( ( character >> 16 ) & 0xFF );
			buffer[ pos+6 ]  =  (byte) ( ( character >> 8 ) & 0xFF );
			buffer[ pos+7 ]  =  (byte) ( character & 0xFF );
		}
		else {
			buffer[ pos ]  =  (byte) ( character & 0xFF );
			buffer[ pos+1 ]  =  (byte) ( ( character >> 8 ) & 0xFF );
			buffer[ pos+2 ]  =  (byte) ( ( character >> 16 ) & 0xFF );
			buffer[ pos+3 ]  =  (byte) ( ( character >> 24 ) & 0xFF );
			buffer[ pos+4 ]  =  (byte) ( ( character >> 32 ) & 0xFF );
			buffer[ pos+5 ]  =  (byte) ( ( character >> 40 ) & 0xFF );
			buffer[ pos+6 ]  =  (byte) ( ( character >> 48 ) & 0xFF );
			buffer[ pos+7 ]  =  (byte) ( ( character >> 56 ) & 0xFF );
		}
		position  =  pos + 8;
		return position;
	}
	
	// 길이(short) + string을 현재 position에 쓴다.
	public final int putString( String data )
	{
		// Writes a two-byte length, then the bytes; null writes length 1 and a single zero byte.
		return( position = putStringAt( buffer, position, data ) );
	}
	
	private int writeString( String data )
	{
		return( position = putStringAt( buffer, position, data ) );
	}
	
	// 길이(short) + byte[]를 현재 position에 쓴다.
	public final int putBytes( byte[] data, short len )
	{
		// len must not exceed data.length or arraycopy throws; the two prefix bytes come before
		// the data.
		return( position = putBytesAt( buffer, position, data, len ) );
	}
	
	// 길이 없이 data의 offset부터 len만큼을 쓴다. 범위를 벗어나면 -1
	private int writeRaw( byte[] data, int offset, int len )
	{
		// The cursor moves even when the range fails and -1 is returned; a null data or zero len
		// still reserves the space without copying.
		position  +=  len;
		if( position <= limit && position >= 0 ) {
			if( data != null && len > 0 ) {
				copyBytes( data, offset, buffer, position - len, len );
			}
			return position;
		}
		return -1;
	}
	
	// buf의 pos에 길이(short) + string을 쓴다.
	private int putStringAt( byte[] buf, int pos, String data )
	{
		if( data  ==  null ) {
			return putBytesAt( buf, pos, null, (short) 0 );
		}
		// Bytes use the platform default charset, and the length is cast to short, so more than
		// 32767 bytes gives a negative length and arraycopy throws.
		byte[] bytes  =  data.getBytes();
		return putBytesAt( buf, pos, bytes, (short) bytes.length );
	}
	
	// buf의 pos에 길이(short) + byte[]를 쓴다. data가 null이면 { 0 }을 쓴다.
	private int putBytesAt( byte[] buf, int pos, byte[] data, short len )
	{
		// A null array becomes the one-byte array {0} with length 1, so an empty value still takes
		// three bytes.
		if( data  ==  null ) {
			len  =  1;
			data  =  new byte[]{ 0 };
		}
		int data_pos  =  encodeShortDefault( buf, pos, len );
		System.arraycopy( data, 0, buf, data_pos, len );
		return data_pos + len;
	}
	
	/**
	 * Same as the overload above, but copies from data starting at offset.
	 */
	private int putBytesAt( byte[] buf, int pos, byte[] data, int offset, short len )
	{
		if( data  ==  null ) {
			len  =  1;
			data  =  new byte[]{ 0 };
		}
		int data_pos  =  encodeShortDefault( buf, pos, len );
		System.arraycopy( data, offset, buf, data_pos, len );
		return data_pos + len;
	}
	
	/**
	 * The parameter named position hides the cursor field, so only buf changes and the field stays
	 * where it was.
	 */
	private int putLongAt( byte[] buf, int position, long l )
	{
		int end;
		if( byteOrder  ==  BIG_ENDIAN ) {
			buf[ position ]  =  (byte) ( ( l >> 56 ) & 0xFF );
			buf[ position+1 ]  =  (byte) ( ( l >> 48 ) & 0xFF );
			buf[ position+2 ]  =  (byte) ( ( l >> 40 ) & 0xFF );
			buf[ position+3 ]  =  (byte) ( ( l >> 32 ) & 0xFF );
			buf[ position+4 ]  =  (byte) ( ( l >> 24 ) & 0xFF );
			buf[ position+5 ]  =  (byte) ( ( l >> 16 ) & 0xFF );
			buf[ position+6 ]  =  (byte) ( ( l >> 8 ) & 0xFF );
			end  =  position + 8;
			buf[ position+7 ]  =  (byte) (l & 0xFF );
		}
		else {
			buf[ position ]  =  (byte) ( l & 0xFF );
			buf[ position+1 ]  =  (byte) ( ( l >> 8 ) & 0xFF );
			buf[ position+2 ]  =  (byte) ( ( l >> 16 ) & 0xFF );
			buf[ position+3 ]  =  (byte) ( ( l >> 24 ) & 0xFF );
			buf[ position+4 ]  =  (byte) ( ( l >> 32 ) & 0xFF );
			buf[ position+5 ]  =  (byte) ( ( l >> 40 ) & 0xFF );
			buf[ position+6 ]  =  (byte) ( ( l >> 48 ) & 0xFF );
			buf[ position+7 ]  =  (byte) ( ( l >> 56 ) & 0xFF );
			end  =  position + 8;
		}

		return( end );
	}

	/**
	 * Advances the local index per byte and returns the index after the eighth byte.
	 */
	private static int encodeLong( byte[] buf, int position, long l, int byte_order )
	{
		if( byte_order  ==  BIG_ENDIAN ) {
			buf[ position++ ]  =  (byte) ( ( l >> 56 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 48 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 40 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 32 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 24 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 16 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 8 ) & 0xFF );
			buf[ position++ ]  =  (byte) (l & 0xFF );
		}
		else {
			buf[ position++ ]  =  (byte) ( l & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 8 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 16 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 24 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 32 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 40 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 48 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( l >> 56 ) & 0xFF );
		}

		return( position );
	}
	
	private static int encodeInt( byte[] buf, int position, int i, int byte_order )
	{
		if( byte_order  ==  BIG_ENDIAN ) {
			buf[ position++ ]  =  (byte) ( ( i>>24 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( i>>16 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( i>>8 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( i & 0xFF );
		}
		else {
			buf[ position++ ]  =  (byte) ( i & 0xFF );
			buf[ position++ ]  =  (byte) ( ( i>>8 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( i>>16 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( ( i>>24 ) & 0xFF );
		}
		
		return( position );
	}
	
	/**
	 * Writes four bytes at pos without touching the cursor and returns pos + 4.
	 */
	private int putIntAt( byte[] buf, int pos, int i )
	{
		int end;
		if( byteOrder  ==  BIG_ENDIAN ) {
			buf[ pos ]  =  (byte) ( ( i>>24 ) & 0xFF );
			buf[ pos+1 ]  =  (byte) ( ( i>>16 ) & 0xFF );
			buf[ pos+2 ]  =  (byte) ( ( i>>8 ) & 0xFF );
			end  =  pos + 4;
			buf[ pos+3 ]  =  (byte) ( i & 0xFF );
		}
		else {
			buf[ pos ]  =  (byte) ( i & 0xFF );
			buf[ pos+1 ]  =  (byte) ( ( i>>8 ) & 0xFF );
			buf[ pos+2 ]  =  (byte) ( ( i>>16 ) & 0xFF );
			end  =  pos + 4;
			buf[ pos+3 ]  =  (byte) ( ( i>>24 ) & 0xFF );
		}
		
		return( end );
	}

	private int encodeShortDefault( byte[] buf, int position, short s )
	{
		// Uses the field order; finishPacket and every length prefix go through here, so reads
		// must use the same order to get the value back.
		return( encodeShort( buf, position, s, byteOrder ) );
	}	
	
	private static int encodeShort( byte[] buf, int position, short s, int byte_order )
	{
		if( byte_order  ==  BIG_ENDIAN ) {
			buf[ position++ ]  =  (byte) ( ( s>>8 ) & 0xFF );
			buf[ position++ ]  =  (byte) ( s & 0xFF );
		}
		else {
			buf[ position++ ]  =  (byte) ( s & 0xFF );
			buf[ position++ ]  =  (byte) ( ( s>>8 ) & 0xFF );
		}

		return( position );
	}
	
	private static int encodeByte( byte[] buf, int position, byte b )
	{
		// Returns position + 1.
		buf[ position++ ]  =  b;

		return( position );
	}

	//putShort 인자로 받은 buf[], int position을 통해서 바이트에 값을 넣어주는 루틴
	private int putShort( byte[] buf, int position, short s )
	{
		// Writes at an explicit index and leaves the cursor alone.
		return( encodeShortDefault( buf, position, s ) );
	}
	
	// buf의 pos에서 short를 읽는다.
	private short readShortFrom( byte[] buf, int pos )
	{
		// Reads at an explicit index with the field order and no bounds check.
		return( getShort( buf, pos, byteOrder ) );
	}

	// buf의 pos에 있는 길이(short) + 데이터 다음 위치를 반환한다.
	private int skipLengthPrefixed( byte[] buf, int pos )
	{
		// Returns the index past a length-prefixed field: pos 10 holding length 5 gives 10 + 2 + 5
		// = 17.
		return pos + 2 + getShort( buf, pos, byteOrder );
	}
}
// END
