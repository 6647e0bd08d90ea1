// Stand-in for the IDE's call-site index: compiles the project's .java files with javac and finds the calls of className's constructors or methods.
package com.intellij.microservices.uast.callsites

import com.intellij.openapi.project.Project
import com.sun.source.tree.*
import com.sun.source.util.*
import java.io.File
import javax.lang.model.element.*
import javax.tools.ToolProvider

/** A call's argument values: a literal or a compile-time constant, else null. */
class ArgumentCallSite(val argumentValues: List<Any?>, val argumentIndex: Int)

class ArgumentCallSiteCollector(val id: String, private val className: String, private val methodNames: List<String>?, private val argumentIndex: Int) {
    constructor(id: String, className: String, argumentIndex: Int) : this(id, className, null, argumentIndex)

    fun getCallSitesSequence(project: Project): Sequence<ArgumentCallSite> {
        val compiler = ToolProvider.getSystemJavaCompiler()
        val files = compiler.getStandardFileManager(null, null, null)
        val sources = files.getJavaFileObjectsFromFiles(File(project.basePath).walk().filter { it.extension == "java" }.toList())
        val options = listOf("-proc:none", "-cp", project.libraries.joinToString(File.pathSeparator))
        val task = compiler.getTask(null, files, {}, options, null, sources) as JavacTask
        val trees = Trees.instance(task)
        val units = task.parse().also { task.analyze() }
        val callSites = mutableListOf<ArgumentCallSite>()
        val scanner = object : TreePathScanner<Unit, Unit>() {
            override fun visitNewClass(node: NewClassTree, p: Unit?) = collect(node.arguments).also { super.visitNewClass(node, p) }
            override fun visitMethodInvocation(node: MethodInvocationTree, p: Unit?) = collect(node.arguments).also { super.visitMethodInvocation(node, p) }

            fun collect(arguments: List<ExpressionTree>) {
                val member = trees.getElement(currentPath) as? ExecutableElement ?: return
                val name = member.simpleName.toString()
                if ((member.enclosingElement as? TypeElement)?.qualifiedName?.contentEquals(className) == true && (methodNames?.contains(name) ?: (name == "<init>")))
                    callSites += ArgumentCallSite(arguments.map {
                        (it as? LiteralTree)?.value ?: (trees.getElement(TreePath(currentPath, it)) as? VariableElement)?.constantValue
                    }, argumentIndex)
            }
        }
        units.forEach { scanner.scan(it, null) }
        return callSites.asSequence()
    }
}
