// Stand-in for the IDE's library lookup: tells whether one of the project's libraries holds a class.
package com.intellij.java.library

import com.intellij.openapi.project.Project
import java.io.File
import java.net.URLClassLoader

object JavaLibraryUtil {
    fun hasLibraryClass(project: Project, classFqn: String): Boolean =
        URLClassLoader(project.libraries.map { File(it).toURI().toURL() }.toTypedArray(), null)
            .use { it.findResource(classFqn.replace('.', '/') + ".class") != null }
}
