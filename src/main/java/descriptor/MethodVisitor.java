/*
 * Visitor handed out by ClassVisitor.visitMethod; its visitAnnotation leads back to a
 * ClassVisitor, so the two interfaces nest.
 */
package descriptor;

import annotations.Annotation2;
import names.Name;
import names.Type2;

public interface MethodVisitor {
    void visitEnd();

    void visitType(Annotation2 annotation2);

    void visitValue(Object obj);

    ClassVisitor visitAnnotation(Type2 type2);

    void visitEnumConstant(Type2 type2, Name name);
}
