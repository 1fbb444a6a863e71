// Stand-in for the vendor Glance fork's SemanticsPropertyReceiver.setContentDescription: stock Glance sets the
// same property through contentDescription.
package androidx.glance.semantics

fun SemanticsPropertyReceiver.setContentDescription(value: String) {
    contentDescription = value
}
