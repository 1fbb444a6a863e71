/*
 * Callback interface for walking a class's constants, fields, signatures and annotations;
 * visitMethod hands out a MethodVisitor and visitAnnotation a nested ClassVisitor.
 */
package descriptor;

import annotations.Annotation2;
import names.Name;
import names.Type2;

public interface ClassVisitor {
    void visitConstant(Name name, Object obj);

    void visitEnd();

    void visitField(Name name, Type2 type2, Name name2);

    void visitSignature(Name name, Annotation2 annotation2);

    MethodVisitor visitMethod(Name name);

    ClassVisitor visitAnnotation(Type2 type2, Name name);
}
