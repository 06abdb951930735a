/*
 * Stand-in for the embedded VM's simulator, which no registry serves: the Java agent of the application JVM.
 * It turns each native method of the application's classes into a call of the same-named mock method in the
 * HIL engine JVM (see Simulator), installs the library's provider first, as the device's VM serves JCA from
 * it, and clears java.vm.vendor, which the embedded VM does not set.
 */
package com.is2t.hil.simulator;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.security.Provider;
import java.security.Security;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * The simulator's agent: {@code -javaagent:stubs.jar=<HIL engine class path>}.
 */
public class SimulatorAgent implements ClassFileTransformer {

	private static final String PROVIDER_CLASS = "com.bravetor.crypto.internal.NativeSecurityProvider"; //$NON-NLS-1$
	private static final String APPLICATION_PACKAGE = "com/bravetor/"; //$NON-NLS-1$
	private static final String SIMULATOR = Type.getInternalName(Simulator.class);

	/**
	 * Starts the simulator in the application JVM.
	 *
	 * @param engineClassPath
	 *            the class path of the HIL engine JVM: the mock, the stubs and what the mock uses
	 * @param instrumentation
	 *            the JVM's instrumentation
	 * @throws ReflectiveOperationException
	 *             if the library's provider cannot be created
	 */
	public static void premain(String engineClassPath, Instrumentation instrumentation)
			throws ReflectiveOperationException {
		Simulator.setEngineClassPath(engineClassPath);
		System.getProperties().remove("java.vm.vendor"); //$NON-NLS-1$
		instrumentation.addTransformer(new SimulatorAgent());
		Provider provider = (Provider) Class.forName(PROVIDER_CLASS).getConstructor().newInstance();
		Security.insertProviderAt(provider, 1);
	}

	@Override
	public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
			ProtectionDomain protectionDomain, byte[] classfileBuffer) {
		if (loader == null || className == null || !className.startsWith(APPLICATION_PACKAGE)) {
			return null;
		}
		ClassReader reader = new ClassReader(classfileBuffer);
		ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
		boolean[] changed = new boolean[1];
		reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
			@Override
			public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
					String[] exceptions) {
				if ((access & Opcodes.ACC_NATIVE) == 0) {
					return super.visitMethod(access, name, descriptor, signature, exceptions);
				}
				changed[0] = true;
				MethodVisitor mv = super.visitMethod(access & ~Opcodes.ACC_NATIVE, name, descriptor, signature,
						exceptions);
				writeBridge(mv, (access & Opcodes.ACC_STATIC) != 0, className, name, descriptor);
				return null;
			}
		}, 0);
		return changed[0] ? writer.toByteArray() : null;
	}

	/**
	 * Writes {@code return Simulator.invoke(owner, name, descriptor, new Object[] { args... })}, boxing the
	 * arguments and unboxing the result.
	 */
	private static void writeBridge(MethodVisitor mv, boolean isStatic, String owner, String name,
			String descriptor) {
		mv.visitCode();
		mv.visitLdcInsn(owner.replace('/', '.'));
		mv.visitLdcInsn(name);
		mv.visitLdcInsn(descriptor);
		Type[] arguments = Type.getArgumentTypes(descriptor);
		mv.visitLdcInsn(Integer.valueOf(arguments.length));
		mv.visitTypeInsn(Opcodes.ANEWARRAY, "java/lang/Object"); //$NON-NLS-1$
		int local = isStatic ? 0 : 1;
		for (int i = 0; i < arguments.length; i++) {
			mv.visitInsn(Opcodes.DUP);
			mv.visitLdcInsn(Integer.valueOf(i));
			mv.visitVarInsn(arguments[i].getOpcode(Opcodes.ILOAD), local);
			box(mv, arguments[i]);
			mv.visitInsn(Opcodes.AASTORE);
			local += arguments[i].getSize();
		}
		mv.visitMethodInsn(Opcodes.INVOKESTATIC, SIMULATOR, "invoke", //$NON-NLS-1$
				"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;", //$NON-NLS-1$
				false);
		Type result = Type.getReturnType(descriptor);
		if (result.getSort() == Type.VOID) {
			mv.visitInsn(Opcodes.POP);
		} else if (result.getSort() == Type.OBJECT || result.getSort() == Type.ARRAY) {
			mv.visitTypeInsn(Opcodes.CHECKCAST, result.getInternalName());
		} else {
			Type boxed = boxedType(result);
			mv.visitTypeInsn(Opcodes.CHECKCAST, boxed.getInternalName());
			mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, boxed.getInternalName(), result.getClassName() + "Value", //$NON-NLS-1$
					"()" + result.getDescriptor(), false); //$NON-NLS-1$
		}
		mv.visitInsn(result.getOpcode(Opcodes.IRETURN));
		mv.visitMaxs(0, 0);
		mv.visitEnd();
	}

	private static void box(MethodVisitor mv, Type type) {
		if (type.getSort() != Type.OBJECT && type.getSort() != Type.ARRAY) {
			Type boxed = boxedType(type);
			mv.visitMethodInsn(Opcodes.INVOKESTATIC, boxed.getInternalName(), "valueOf", //$NON-NLS-1$
					"(" + type.getDescriptor() + ")" + boxed.getDescriptor(), false); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static Type boxedType(Type primitive) {
		switch (primitive.getSort()) {
		case Type.BOOLEAN:
			return Type.getType(Boolean.class);
		case Type.CHAR:
			return Type.getType(Character.class);
		case Type.BYTE:
			return Type.getType(Byte.class);
		case Type.SHORT:
			return Type.getType(Short.class);
		case Type.INT:
			return Type.getType(Integer.class);
		case Type.FLOAT:
			return Type.getType(Float.class);
		case Type.LONG:
			return Type.getType(Long.class);
		default:
			return Type.getType(Double.class);
		}
	}
}
