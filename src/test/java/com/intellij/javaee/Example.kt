package com.intellij.javaee

import com.intellij.microservices.mq.MQResolverFactory
import com.intellij.openapi.project.Project
import java.io.File

/** A folder as a project whose libraries are the jars on this class path. */
fun openProject(path: String) = Project(path, System.getProperty("java.class.path").split(File.pathSeparator).filter { it.endsWith(".jar") })

/** The IDE's part: prints each target that the factories registered in plugin.xml resolve in the folder args[0]. */
fun main(args: Array<String>) {
    val project = openProject(args[0])
    // Fails at once when plugin.xml is not on the class path.
    val pluginXml = MQResolverFactory::class.java.getResource("/META-INF/plugin.xml")!!.readText()
    // Every implementation attribute in plugin.xml is taken as a factory class name, in file
    // order.
    for (name in Regex("implementation=\"(.+?)\"").findAll(pluginXml).map { it.groupValues[1] })
        // Each factory needs an accessible no-argument constructor, or this throws.
        for (resolver in (Class.forName(name).getDeclaredConstructor().newInstance() as MQResolverFactory).forProject(project))
            // Only the first supported type is asked for variants.
            for (target in resolver.getVariants(resolver.supportedTypes[0])) println("${target.type.name}: ${target.name}")
}
