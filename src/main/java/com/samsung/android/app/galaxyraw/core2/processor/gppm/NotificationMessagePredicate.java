/*
 * Tests a value against the fixed operand with one of three checks chosen by caseIndex. Cases 0
 * and 1 take a module id and a NotificationMessage for the reader's request-permission and stop
 * filters. Any other index takes a JSON element and an ACTION and is true when their integer codes
 * are equal; the ACTION deserializer uses it to find a constant.
 */
package com.samsung.android.app.galaxyraw.core2.processor.gppm;

import java.util.function.Predicate;

import com.google.gson.JsonElement;

public final class NotificationMessagePredicate implements Predicate {
   public final int caseIndex;
   public final Object operand;

   public NotificationMessagePredicate(Object operand, int caseIndex) {
      this.caseIndex = caseIndex;
      this.operand = operand;
   }

   @Override
   public final boolean test(Object value) {
      int caseIndex = this.caseIndex;
      Object operand = this.operand;
      switch(caseIndex) {
         case 0:
            return NotificationMessageReader.matchesRequestPermissionNotify((String)operand, (NotificationMessageReader.NotificationMessage)value);
         case 1:
            return NotificationMessageReader.matchesStopNotify((String)operand, (NotificationMessageReader.NotificationMessage)value);
         default:
            return NotificationMessageReader.NotificationMessage.ACTION.Serializer.isCodeOf((JsonElement)operand, (NotificationMessageReader.NotificationMessage.ACTION)value);
      }
   }
}
