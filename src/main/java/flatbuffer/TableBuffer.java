/*
 * Holds a table position in a ByteBuffer and resolves that table's vtable, whose start and length
 * init caches so that fieldOffset can look up entries by byte offset.
 */
package flatbuffer;

import java.nio.ByteBuffer;

import tablesupport.TableSingleton;

public class TableBuffer {
  public int position;
  public ByteBuffer buffer;
  public int vtableLength;
  public int vtableStart;

  public TableBuffer() {
    if (TableSingleton.instance == null) {
      TableSingleton.instance = new TableSingleton();
    }
  }

  public final void init(int i, ByteBuffer byteBuffer) {
    this.buffer = byteBuffer;
    if (this.buffer != null) {
      this.position = i;
      // The vtable lies at the position minus the int stored there. For example, a table at 40
      // holding 12 puts the vtable at 28, and the short at 28 is its length.
      int i2 = this.position - this.buffer.getInt(i);
      this.vtableStart = i2;
      this.vtableLength = this.buffer.getShort(i2);
      return;
    }
    this.position = 0;
    this.vtableStart = 0;
    this.vtableLength = 0;
  }

  public final int fieldOffset(int i) {
    // Offsets at or past the vtable length return 0 without reading the buffer.
    return i < this.vtableLength ? this.buffer.getShort(this.vtableStart + i) : 0;
  }
}
