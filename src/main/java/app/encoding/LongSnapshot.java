/*
 * Copies the six fields of a core.LongTuple into final Long fields. A non-Long entry throws
 * ClassCastException, while a null entry stays null.
 */
package app.encoding;

public final class LongSnapshot {
   public final java.lang.Long first, second, third, fourth, fifth, sixth;
   public LongSnapshot(core.LongTuple tuple) {
     this.first = (Long) tuple.first;
     this.second = (Long) tuple.second;
     this.third = (Long) tuple.third;
     this.fourth = (Long) tuple.fourth;
     this.fifth = (Long) tuple.fifth;
     this.sixth = (Long) tuple.sixth;
   }
 }
